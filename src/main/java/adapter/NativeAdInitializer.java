/*
 * Starts a native ad load. It is either queued on TaskRunner or run at once on the application
 * context. Unlike the other loaders, this one takes no callback, so the initializer itself is
 * handed to shouldUseDynamicAdapter and to each load call.
 */
package adapter;

import android.content.Context;

import app.ads.NativeAdLoader;
import app.ads.NativeAdTask;
import app.ads.TaskRunner;

import com.bumptech.glide.AdMediaUtils;

import request.AdRequestParams;

public class NativeAdInitializer extends BaseInitializer
{
    @Override
    public final void load(final Context context, final AdRequestParams adRequestParams) {
        // Null context returns without loading or reporting an error.
        if (context == null) {
            return;
        }
        // This loader takes no callback; the initializer itself goes to shouldUseDynamicAdapter and to the load
        // call.
        final NativeAdLoader nativeAdLoader = new NativeAdLoader();
        final NativeAdInitializer initializer = this;
        nativeAdLoader.asyncMode = AdMediaUtils.shouldUseDynamicAdapter(initializer, adRequestParams);
        if (nativeAdLoader.asyncMode) {
            TaskRunner.execute(new NativeAdTask(nativeAdLoader, context, adRequestParams, initializer, 0));
            return;
        }
        // The application context is passed, so the synchronous load does not hold the caller's
        // own context.
        nativeAdLoader.loadAd(context.getApplicationContext(), adRequestParams, initializer);
    }
}
