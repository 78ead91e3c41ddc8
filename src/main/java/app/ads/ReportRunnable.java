/*
 * Runs loader.loadAd with the stored request, then records this class's name through
 * TaskRunner.saveSampledKey, using the context as given rather than its application context.
 */
package app.ads;

import android.content.Context;

import request.AdRequestParams;

public final class ReportRunnable implements Runnable {
    public final FullScreenVideoLoader loader;
    public final AdRequestParams config;
    public final Context context;

    public ReportRunnable(final FullScreenVideoLoader loader, final AdRequestParams config, final Context context) {
        this.loader = loader;
        this.config = config;
        this.context = context;
    }

    @Override
    public final void run() {
        loader.loadAd(config);
        final String key = ReportRunnable.class.getName();
        TaskRunner.saveSampledKey(context, key);
    }
}
