/*
 * Reports the SDK's native ad load result for the banner loader: an error passes its code and
 * message to the mediation loader, and a non-empty list yields one NativeAdHolder, built with the
 * loader's params and callback, which is reported as loaded.
 */
package app.ads;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

/**
 * BannerFeedNativeLoader 的 Native Ad加载监听
 */
public final class BannerNativeAdLoadListener implements KsLoadManager.NativeAdListener {
    public final BannerFeedNativeLoader loader;

    public BannerNativeAdLoadListener(BannerFeedNativeLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        this.loader.mediationLoader.onLoadFailed(errorCode, errorMsg);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> ads) {
        BannerFeedNativeLoader loader = this.loader;
        if (ads != null && !ads.isEmpty()) {
            // Only the first non-null ad is used; the break ends the loop, so later ads in the
            // list are ignored.
            for (KsNativeAd ad : ads) {
                if (ad != null) {
                    BannerFeedNativeLoader.NativeAdHolder binding = loader.new NativeAdHolder(ad, loader.params, loader.callback);
                    loader.mediationLoader.onAdLoaded(binding, loader.callback);
                    break;
                }
            }
        } else {
            loader.mediationLoader.onLoadFailed(80001, "load成功，list为空");
        }
    }
}
