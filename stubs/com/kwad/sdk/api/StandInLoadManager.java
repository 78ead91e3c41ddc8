// Stand-in for the Kuaishou ad SDK's loader: answers on the main thread with adNum ads built from
// the scene (StandInKsAd), or with error 40003 for a position id that is not positive.
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

final class StandInLoadManager implements KsLoadManager {
    private final Handler main = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    private <T> void load(KsScene scene, Consumer<List<T>> loaded, ErrorListener error) {
        KsAdSDK.lastScene = scene;
        // Answers come on the main thread after this call returns, but the ads are built here from
        // the scene with no request to the ad server, and the only error is a position id that is
        // not positive.
        main.post(() -> {
            if (scene.posId <= 0) {
                error.onError(40003, "no ad for position " + scene.posId);
                return;
            }
            List<T> ads = new ArrayList<>();
            for (int i = 0; i < scene.adNum; i++) {
                ads.add((T) new StandInKsAd(scene, i));
            }
            loaded.accept(ads);
        });
    }

    private interface ErrorListener {
        void onError(int code, String message);
    }

    private static <T> T first(List<T> ads) {
        return ads.isEmpty() ? null : ads.get(0);
    }

    @Override
    public void loadBannerAd(KsScene scene, BannerAdListener listener) {
        this.<KsBannerAd>load(scene, ads -> listener.onBannerAdLoad(first(ads)), listener::onError);
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        load(scene, listener::onFeedAdLoad, listener::onError);
    }

    @Override
    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        load(scene, listener::onDrawAdLoad, listener::onError);
    }

    @Override
    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        load(scene, listener::onFeedAdLoad, listener::onError);
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        load(scene, listener::onFullScreenVideoAdLoad, listener::onError);
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        load(scene, listener::onInterstitialAdLoad, listener::onError);
    }

    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        load(scene, listener::onNativeAdLoad, listener::onError);
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        load(scene, listener::onRewardVideoAdLoad, listener::onError);
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        this.<KsSplashScreenAd>load(scene, ads -> {
            listener.onRequestResult(ads.size());
            listener.onSplashScreenAdLoad(first(ads));
        }, listener::onError);
    }
}
