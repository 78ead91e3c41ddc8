/*
 * Runnable that starts a splash load with the stored request params, then records its class name
 * with the application context through TaskRunner.saveSampledKey.
 */
package app.ads;

import android.content.Context;

import request.AdRequestParams;

public final class LoadSplashTask implements Runnable {
    public final SplashAdManager loader;
    public final AdRequestParams config;
    public final Context context;

    public LoadSplashTask(SplashAdManager loader, AdRequestParams config, Context context) {
        this.loader = loader;
        this.config = config;
        this.context = context;
    }

    @Override
    public void run() {
        this.loader.loadSplash(this.config);
        // Recorded even when loadSplash returned early on a bad slot id.
        TaskRunner.saveSampledKey(context.getApplicationContext(), LoadSplashTask.class.getName());
    }
}
