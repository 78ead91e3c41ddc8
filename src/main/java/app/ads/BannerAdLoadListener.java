/*
 * Reports the SDK's banner load result to the loader's mediation loader: errors pass on with their
 * code and message, and a non-null banner is wrapped with the loader's params and callback and
 * reported as loaded.
 */
package app.ads;

import com.kwad.sdk.api.KsBannerAd;
import com.kwad.sdk.api.KsLoadManager;

/**
 * Banner 加载监听
 */
public final class BannerAdLoadListener implements KsLoadManager.BannerAdListener {
    public final BannerFeedNativeLoader loader;

    public BannerAdLoadListener(BannerFeedNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int code, String message) {
        this.loader.mediationLoader.onLoadFailed(code, message);
    }

    @Override
    public void onBannerAdLoad(KsBannerAd ad) {
        BannerFeedNativeLoader loader = this.loader;
        // A successful load that returns no ad is reported as failure 80001.
        if (ad == null) {
            loader.mediationLoader.onLoadFailed(80001, "load成功，返回为空");
        } else {
            BannerFeedNativeLoader.BannerAdHolder holder = loader.new BannerAdHolder(ad, loader.params, loader.callback);
            loader.mediationLoader.onAdLoaded(holder, loader.callback);
        }
    }
}
