/*
 * Loads a Kuaishou interstitial for one request and exposes it to the mediation host. loadAd gets
 * a scene builder and a load manager through SceneBuilderUtil and returns quietly if either is
 * missing; otherwise a new InterstitialHolder listens to the load. On success the holder keeps the
 * first ad and records its price when bidding. It then becomes the ad's interaction listener and
 * hands itself to the callback as loaded. From then on, host commands arrive at its applyFunction,
 * and asyncMode decides whether a show is posted to the main thread.
 */
package app.ads;

import android.app.Activity;
import android.util.SparseArray;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;
import java.util.function.Function;

import base.AdCallbackBase;
import callback.AdErrorCallback;
import params.ParamReader;
import request.AdRequestParams;

/**
 * The interstitial slot (20004) of the Kuaishou adapter, shaped like the full-screen video loader:
 * shown with 8113 (activity 20033); events 1008 shown, 1009 clicked, 1026 video end, 1037 skipped,
 * 1014 closed.
 */
public class InterstitialAdLoader {
    public boolean asyncMode;
    public final AdErrorCallback callback;

    public InterstitialAdLoader(AdErrorCallback callback) {
        this.callback = callback;
    }

    public final void loadAd(AdRequestParams params) {
        KsScene.Builder builder = SceneBuilderUtil.newScene(params, callback);
        // The manager is only fetched when a builder exists, so a null manager covers both missing
        // cases.
        KsLoadManager manager = builder != null ? SceneBuilderUtil.loadManager(callback) : null;
        if (manager == null) {
            return;
        }
        manager.loadInterstitialAd(builder.build(), new InterstitialHolder(params, callback.createFunction()));
    }

    public class InterstitialHolder extends AdCallbackBase implements KsLoadManager.InterstitialAdListener, KsInterstitialAd.AdInteractionListener {
        public KsInterstitialAd interstitialAd;

        public InterstitialHolder(AdRequestParams params, Function callback) {
            super(params, callback);
        }

        @Override
        public final void onError(int code, String message) {
            InterstitialAdLoader.this.callback.onLoadFailed(code, message);
        }

        @Override
        public final void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
            // A null or empty list, or a null first entry, is reported as 80001 with the no-ad
            // message; only the first ad is ever used.
            if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                InterstitialAdLoader.this.callback.onLoadFailed(80001, "暂无广告");
                return;
            }
            interstitialAd = ads.get(0);
            if (InterstitialAdLoader.this.callback.isBidding()) {
                // A negative ECPM is stored as 0; for example, -1 becomes 0.0 under 8016. Without
                // bidding, no price is stored.
                setEcpm(Math.max(interstitialAd.getECPM(), 0));
            }
            // Loaded state and the listener are set before onAdLoaded, so the host's first command
            // finds a loaded ad with its events wired.
            markLoaded();
            interstitialAd.setAdInteractionListener(this);
            // Here callback is the holder's own host function, not the outer AdErrorCallback.
            InterstitialAdLoader.this.callback.onAdLoaded(this, callback);
            InterstitialAdLoader.this.callback.onLoadComplete(callback);
        }

        @Override
        public final Object applyFunction(int id, SparseArray args, Class type) {
            if (id == 8113) {
                Activity activity = (Activity) ParamReader.readOrDefault(args.get(20033), Activity.class, null);
                if (activity != null && interstitialAd != null) {
                    // Sound is on unless the request is muted; with no params, sound is on.
                    KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(params == null || !params.isMuted()).build();
                    // In async mode the show is posted to the main thread, and applyFunction
                    // returns before the ad appears.
                    if (asyncMode) {
                        TaskRunner.runOnMain(() -> interstitialAd.showInterstitialAd(activity, config));
                    } else {
                        interstitialAd.showInterstitialAd(activity, config);
                    }
                }
            } else if (id == 8109) {
                // After release, 8113 shows nothing and answer treats the ad as gone.
                interstitialAd = null;
            }
            // 8113 and 8109 also fall through here, and get the default value for the requested
            // type unless answer handles the id.
            return answer(interstitialAd, id, args, type);
        }

        @Override
        public final void onAdClicked() {
            send(1009);
        }

        @Override
        public final void onAdShow() {
            send(1008);
        }

        @Override
        public final void onAdClosed() {
            send(1014);
        }

        @Override
        public final void onVideoPlayEnd() {
            send(1026);
        }

        @Override
        public final void onSkippedAd() {
            send(1037);
        }
    }
}
