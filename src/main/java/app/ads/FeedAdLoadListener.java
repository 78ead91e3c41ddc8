/*
 * Reports the SDK's feed ad load result for the banner loader: errors go to the mediation loader,
 * a null or empty list fails with 80001, and the first non-null ad is wrapped in a FeedAdLoader
 * whose load is either handed to TaskRunner.runOnMain or run directly.
 */
package app.ads;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

public final class FeedAdLoadListener implements KsLoadManager.FeedAdListener {
    public final BannerFeedNativeLoader loader;

    public FeedAdLoadListener(BannerFeedNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        this.loader.mediationLoader.onLoadFailed(errorCode, errorMessage);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> list) {
        if (list != null && !list.isEmpty()) {
            for (KsFeedAd ksFeedAd : list) {
                if (ksFeedAd == null) {
                    continue;
                }
                BannerFeedNativeLoader.FeedAdLoader adLoader = this.loader.new FeedAdLoader(ksFeedAd, loader.params, loader.callback);
                if (this.loader.async) {
                    TaskRunner.runOnMain(new AdLoadRunnable(adLoader));
                } else {
                    adLoader.load();
                }
                // Once one ad is handled, later entries in the list are ignored.
                break;
            }
        } else {
            this.loader.mediationLoader.onLoadFailed(80001, "load成功，list为空");
        }
    }
}
