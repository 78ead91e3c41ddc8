/*
 * Runs InterstitialAdLoader.loadAd for one request, then saves this class's name as a sampled key
 * on the application context. The submitter decides which thread it runs on.
 */
package app.ads;

import android.content.Context;

import request.AdRequestParams;

/** The interstitial load on the task thread. */
public final class FrameLoadTask implements Runnable {
    public final InterstitialAdLoader loader;
    public final AdRequestParams params;
    public final Context context;

    public FrameLoadTask(InterstitialAdLoader loader, AdRequestParams params, Context context) {
        this.loader = loader;
        this.params = params;
        this.context = context;
    }

    @Override
    public void run() {
        loader.loadAd(params);
        TaskRunner.saveSampledKey(context.getApplicationContext(), FrameLoadTask.class.getName());
    }
}
