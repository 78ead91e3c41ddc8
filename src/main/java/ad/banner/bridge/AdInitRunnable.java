/*
 * Loads one ad on whatever thread runs it. run() passes the stored VideoConfig and Context to
 * NativeAdLoader.loadAd, then records this class's name through TaskRunner.saveSampledKey with the
 * same context. The record is made only if loadAd returns without throwing.
 */
package ad.banner.bridge;

import app.ads.TaskRunner;
import android.content.Context;

import java.util.HashMap;

import config.VideoConfig;

public final class AdInitRunnable implements Runnable {
    public final Context context;
    public final VideoConfig adParams;
    public final NativeAdLoader initializer;

    @Override
    public final void run() {
        HashMap cache = NativeAdLoader.adCache;
        NativeAdLoader initializer = this.initializer;
        Context context = this.context;
        initializer.loadAd(this.adParams, context);
        TaskRunner.saveSampledKey(context, AdInitRunnable.class.getName());
    }

    public AdInitRunnable(NativeAdLoader adInitializer, Context context, VideoConfig videoConfig) {
        this.initializer = adInitializer;
        this.context = context;
        this.adParams = videoConfig;
    }
}
