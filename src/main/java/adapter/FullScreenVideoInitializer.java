/*
 * Starts a full-screen video ad load. It is either queued on TaskRunner with the context or run
 * directly from the request params. The loader gets this initializer as its callback, and
 * shouldUseDynamicAdapter on that callback and the params sets asyncMode.
 */
package adapter;

import android.content.Context;

import app.ads.FullScreenVideoLoader;
import app.ads.ReportRunnable;
import app.ads.TaskRunner;

import callback.AdErrorCallback;

import com.bumptech.glide.AdMediaUtils;

import request.AdRequestParams;

public class FullScreenVideoInitializer extends AdErrorCallback
{
    @Override
    public final void load(final Context context, final AdRequestParams adRequestParams) {
        // Null context returns without loading or reporting an error.
        if (context == null) {
            return;
        }
        final FullScreenVideoLoader fullScreenVideoLoader = new FullScreenVideoLoader(this);
        fullScreenVideoLoader.asyncMode = AdMediaUtils.shouldUseDynamicAdapter(fullScreenVideoLoader.callback, adRequestParams);
        if (fullScreenVideoLoader.asyncMode) {
            TaskRunner.execute(new ReportRunnable(fullScreenVideoLoader, adRequestParams, context));
            return;
        }
        // The synchronous path does not pass the context at all.
        fullScreenVideoLoader.loadAd(adRequestParams);
    }
}
