/*
 * Runs NativeAdLoader.loadAd with the application context and then saves this class's name as a
 * sampled key, but only when kind is 0. For any other kind, run does nothing.
 */
package app.ads;

import android.content.Context;

import adapter.NativeAdInitializer;
import request.AdRequestParams;

/** The native load on the task thread (kind 0), as DeferredTask does for the banner loader. */
public final class NativeAdTask implements Runnable {
    public final NativeAdLoader loader;
    public final Context context;
    public final AdRequestParams params;
    public final NativeAdInitializer initializer;
    public final int kind;

    public NativeAdTask(NativeAdLoader loader, Context context, AdRequestParams params, NativeAdInitializer initializer, int kind) {
        this.loader = loader;
        this.context = context;
        this.params = params;
        this.initializer = initializer;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // loadAd gets the application context, not the context the task was given.
            loader.loadAd(context.getApplicationContext(), params, initializer);
            TaskRunner.saveSampledKey(context.getApplicationContext(), NativeAdTask.class.getName());
        }
    }
}
