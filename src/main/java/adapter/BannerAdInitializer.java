/*
 * Starts a banner/feed native ad load for one request, either deferred to TaskRunner or run at
 * once. The loader gets this initializer, keeps only a weak reference to the caller's context, and
 * takes its async flag from AdMediaUtils.shouldUseDynamicAdapter.
 */
package adapter;

import android.content.Context;

import app.ads.BannerFeedNativeLoader;
import app.ads.DeferredTask;
import app.ads.TaskRunner;

import com.bumptech.glide.AdMediaUtils;

import request.AdRequestParams;

import java.lang.ref.WeakReference;

public class BannerAdInitializer extends BaseInitializer
{
    @Override
    public final void load(final Context context, final AdRequestParams adRequestParams) {
        // A null context ends the call silently, with no load and no error callback.
        if (context == null) {
            return;
        }
        final BannerFeedNativeLoader bannerFeedNativeLoader = new BannerFeedNativeLoader(this);
        // The loader holds the context weakly, so it does not keep it alive.
        bannerFeedNativeLoader.contextRef = new WeakReference<Context>(context);
        bannerFeedNativeLoader.async = AdMediaUtils.shouldUseDynamicAdapter(bannerFeedNativeLoader.mediationLoader, adRequestParams);
        // If shouldUseDynamicAdapter is true the load is deferred to TaskRunner with the caller's context; otherwise
        // it runs now with the application context.
        if (bannerFeedNativeLoader.async) {
            TaskRunner.execute(new DeferredTask(bannerFeedNativeLoader, context, adRequestParams));
            return;
        }
        bannerFeedNativeLoader.load(context.getApplicationContext(), adRequestParams);
    }
}
