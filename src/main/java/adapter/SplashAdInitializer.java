/*
 * Starts a splash ad load through a SplashAdManager built with this initializer. The manager's
 * async flag comes from shouldUseDynamicAdapter on its loader, and it decides between a queued
 * task and a direct load.
 */
package adapter;

import android.content.Context;

import app.ads.LoadSplashTask;
import app.ads.SplashAdManager;
import app.ads.TaskRunner;

import callback.AdErrorCallback;

import com.bumptech.glide.AdMediaUtils;

import request.AdRequestParams;

public class SplashAdInitializer extends AdErrorCallback
{
    @Override
    public final void load(final Context context, final AdRequestParams adRequestParams) {
        // Null context returns without loading or reporting an error.
        if (context == null) {
            return;
        }
        final SplashAdManager splashAdManager = new SplashAdManager(this);
        splashAdManager.async = AdMediaUtils.shouldUseDynamicAdapter(splashAdManager.loader, adRequestParams);
        // Here shouldUseDynamicAdapter receives the manager's loader; async queues LoadSplashTask with the context,
        // otherwise the splash loads from params alone.
        if (splashAdManager.async) {
            TaskRunner.execute(new LoadSplashTask(splashAdManager, adRequestParams, context));
            return;
        }
        splashAdManager.loadSplash(adRequestParams);
    }
}
