/*
 * Relays the SDK's render result to the mediation loader: failures pass the error code and message
 * through, while success captures the feed view and reports the loaded ad.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class FeedAdRenderListener implements KsFeedAd.AdRenderListener {
    public final BannerFeedNativeLoader.FeedAdLoader loader;

    public FeedAdRenderListener(BannerFeedNativeLoader.FeedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdRenderFailed(int errorCode, String msg) {
        loader.outer.mediationLoader.onLoadFailed(errorCode, msg);
    }
    @Override
    public void onAdRenderSuccess(View view) {
        Context context = loader.outer.contextRef.get();
        // The stored context reference may have been cleared, so the rendered view's own context
        // is the fallback.
        if (context == null && view != null){
            context = view.getContext();
        }
        if (loader.ksFeedAd != null && context != null){
            loader.feedView = loader.ksFeedAd.getFeedView(context);
        }
        // Reached even when no feed view was fetched, in which case feedView keeps its earlier
        // value.
        loader.outer.mediationLoader.onAdLoaded(loader, loader.callback);
    }
}
