/*
 * Defers interaction registration for a native ad to whichever thread runs it. run converts data
 * to a function with ParamReader.asFunction and builds a SizeSnapshot from it through
 * AdMediaUtils.buildAdInfo. It passes that snapshot, with the stored activity, container, views
 * and items, to owner.registerInteraction, so the snapshot is built only when run executes.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import com.bumptech.glide.AdMediaUtils;

import config.SizeSnapshot;
import nativead.NativeAdBase;
import params.ParamReader;

import java.util.List;

public final class RenderTask implements Runnable {
    public final NativeAdBase owner;
    public final Activity activity;
    public final ViewGroup container;
    public final List views;
    public final List items;
    public final Object data;

    public RenderTask(final NativeAdBase owner, final Activity activity, final ViewGroup container, final List views, final List items, final Object data) {
        this.owner = owner;
        this.activity = activity;
        this.container = container;
        this.views = views;
        this.items = items;
        this.data = data;
    }

    @Override
    public final void run() {
        final SizeSnapshot snapshot = AdMediaUtils.buildAdInfo(ParamReader.asFunction(data));
        owner.registerInteraction(activity, container, views, items, snapshot);
    }
}
