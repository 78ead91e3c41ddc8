/*
 * Turns ad SDK callbacks into events for the owner's callback. Most callbacks build a SparseArray
 * with AdEventFactory.fill and an event id, add extra entries where needed, and pass it to
 * owner.callback.apply. They skip this when that callback is null. Load callbacks go to the
 * owner's loader instead. On success they set a price and then call register with the owner and
 * its callback; on failure they call reportError. The kind field picks the interstitial or splash
 * branch in the callbacks that both interfaces share.
 */
package ad.banner.bridge;

import android.os.SystemClock;
import android.util.SparseArray;

import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

import events.AdEventFactory;
import handler.AdHandler;

/**
 * One listener for three ad listener interfaces. Each callback casts owner to the type it expects:
 * kind 0 means InterstitialAdWrapper, and the other callbacks expect SplashHolder or
 * RewardVideoHolder. A callback fired for a different owner type throws ClassCastException.
 */
public final class AdListenerAdapter implements UnifiedInterstitialADListener, RewardVideoADListener, SplashADListener {
    /**
     * With 0, onNoAD, onADClicked and onADExposure take the interstitial branch; any other value
     * takes the splash branch there. onVideoCached does nothing for 0 and takes the reward-video
     * branch for any other value.
     */
    public final int kind;
    public final AdHandler owner;

    @Override
    public void onNoAD(AdError adError) {
        // onNoAD belongs to both the interstitial and the splash listener interfaces, so kind
        // decides which owner cast applies.
        switch (this.kind) {
            case 0: {
                InterstitialAdWrapper interstitialAdWrapper = (InterstitialAdWrapper) this.owner;
                if (adError != null) {
                    interstitialAdWrapper.loader.reportError(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    // A null error is still reported, with code 80001 and a fixed message, so the
                    // loader hears of the failure either way.
                    interstitialAdWrapper.loader.reportError(80001, "暂无广告");
                }
                return;
            }
            default: {
                SplashHolder splashHolder = (SplashHolder) this.owner;
                if (adError != null) {
                    adError.getErrorCode();
                    adError.getErrorMsg();
                    // Codes 4004 and 4005 are not reported to the loader. Instead the splash
                    // callback gets event 1017, with the error code under key 8014 and the message
                    // under key 8015.
                    if (adError.getErrorCode() != 4004 && adError.getErrorCode() != 4005) {
                        splashHolder.loader.reportError(adError.getErrorCode(), adError.getErrorMsg());
                    } else {
                        SparseArray sparseArray = new SparseArray();
                        AdEventFactory.fill(1017, sparseArray, -99999987, -99999985, Void.class);
                        sparseArray.put(8014, adError.getErrorCode());
                        sparseArray.put(8015, adError.getErrorMsg());
                        splashHolder.callback.apply(sparseArray);
                    }
                } else {
                    splashHolder.loader.reportError(80001, "暂无广告");
                }
                return;
            }
        }
    }

    @Override
    public void onReward(Map map) {
        RewardVideoHolder rewardVideoHolder = (RewardVideoHolder) this.owner;
        if (rewardVideoHolder.callback == null) return;
        SparseArray sparseArray = new SparseArray();
        AdEventFactory.fill(8231, sparseArray, -99999987, -99999985, Void.class);
        sparseArray.put(8017, Boolean.TRUE);
        // The reward amount and name come from the holder's config, not from the SDK map. The map
        // itself is passed on unchanged under key 8020.
        sparseArray.put(8018, rewardVideoHolder.config.getRewardAmount());
        sparseArray.put(8019, rewardVideoHolder.config.getRewardName());
        sparseArray.put(8020, map);
        rewardVideoHolder.callback.apply(sparseArray);
    }

    @Override
    public void onADLeftApplication() {
        // Only an interstitial owner is expected here, so event 1016 goes to an
        // InterstitialAdWrapper's callback.
        AdHandler adHandler = (InterstitialAdWrapper) this.owner;
        if (adHandler.callback == null) return;
        SparseArray sparseArray = new SparseArray();
        AdEventFactory.fill(1016, sparseArray, -99999987, -99999985, Void.class);
        adHandler.callback.apply(sparseArray);
    }

    public AdListenerAdapter(AdHandler adHandler, int kind) {
        this.kind = kind;
        this.owner = adHandler;
    }

    @Override
    public void onADReceive() {
        InterstitialAdWrapper interstitialAdWrapper = (InterstitialAdWrapper) this.owner;
        // isReady is checked before isValid, so a loader that passes both gets the exact eCPM.
        // getECPM of -1 becomes 0.0, and 350 stays 350.
        if (interstitialAdWrapper.loader.isReady()) {
            interstitialAdWrapper.applyEcpm(interstitialAdWrapper.interstitialAD.getECPM() != -1 ? interstitialAdWrapper.interstitialAD.getECPM() : 0.0);
            interstitialAdWrapper.interstitialAD.getECPM();
        } else if (interstitialAdWrapper.loader.isValid()) {
            interstitialAdWrapper.applyEcpmLevel(interstitialAdWrapper.interstitialAD.getECPMLevel());
            interstitialAdWrapper.interstitialAD.getECPMLevel();
        }
        // Ad pattern type 2 maps to ad type 5, and any other pattern maps to 3.
        interstitialAdWrapper.setAdType(interstitialAdWrapper.interstitialAD.getAdPatternType() == 2 ? 5 : 3);
        // register runs last, after the price and ad type have been set on the wrapper.
        interstitialAdWrapper.loader.register(interstitialAdWrapper, interstitialAdWrapper.callback);
    }

    @Override
    public void onADLoad() {
        RewardVideoHolder rewardVideoHolder = (RewardVideoHolder) this.owner;
        // A load callback with no ad object is reported to the loader as error 80001 instead of
        // being registered.
        if (rewardVideoHolder.ad != null) {
            if (rewardVideoHolder.loader.isReady()) {
                rewardVideoHolder.applyEcpm(rewardVideoHolder.ad.getECPM() != -1 ? rewardVideoHolder.ad.getECPM() : 0.0);
            } else if (rewardVideoHolder.loader.isValid()) {
                rewardVideoHolder.applyEcpmLevel(rewardVideoHolder.ad.getECPMLevel());
            } else {
                rewardVideoHolder.loader.isBidding();
            }
            rewardVideoHolder.loader.register(rewardVideoHolder, rewardVideoHolder.callback);
            return;
        }
        rewardVideoHolder.loader.reportError(80001, "load成功但广告为空");
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onADPresent() {
    }

    /**
     * onADClick comes from the reward-video interface and emits event 8115. The interstitial and
     * splash clicks go through onADClicked below.
     */
    @Override
    public void onADClick() {
        RewardVideoHolder rewardVideoHolder = (RewardVideoHolder) this.owner;
        if (rewardVideoHolder.callback == null) {
            return;
        }
        SparseArray sparseArray = new SparseArray();
        AdEventFactory.fill(8115, sparseArray, -99999987, -99999985, Void.class);
        rewardVideoHolder.callback.apply(sparseArray);
    }

    @Override
    public void onADClicked() {
        // Both branches emit event 1009; only the owner type they cast to differs.
        switch (this.kind) {
            case 0: {
                AdHandler adHandler = (InterstitialAdWrapper) this.owner;
                if (adHandler.callback == null) {
                    return;
                }
                SparseArray sparseArray = new SparseArray();
                AdEventFactory.fill(1009, sparseArray, -99999987, -99999985, Void.class);
                adHandler.callback.apply(sparseArray);
                return;
            }
            default: {
                AdHandler adHandler = (SplashHolder) this.owner;
                if (adHandler.callback == null) {
                    return;
                }
                SparseArray sparseArray = new SparseArray();
                AdEventFactory.fill(1009, sparseArray, -99999987, -99999985, Void.class);
                adHandler.callback.apply(sparseArray);
                return;
            }
        }
    }

    @Override
    public void onADOpened() {
        AdHandler adHandler = (InterstitialAdWrapper) this.owner;
        if (adHandler.callback == null) return;
        SparseArray sparseArray = new SparseArray();
        AdEventFactory.fill(1015, sparseArray, -99999987, -99999985, Void.class);
        adHandler.callback.apply(sparseArray);
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // expireTimestamp is treated as an expiry on the elapsedRealtime clock. The ad is accepted only with
        // more than 1000 ms left, so expireTimestamp = now + 800 is reported as no ad.
        long remaining = expireTimestamp - SystemClock.elapsedRealtime();
        SplashHolder splashHolder = (SplashHolder) this.owner;
        // A missing ad and too little time left both fall through to reportError below.
        if (splashHolder.ad != null && remaining > 1000L) {
            if (splashHolder.loader.isReady()) {
                splashHolder.applyEcpm(splashHolder.ad.getECPM() != -1 ? splashHolder.ad.getECPM() : 0.0);
                splashHolder.ad.getECPM();
            } else if (splashHolder.loader.isValid()) {
                splashHolder.applyEcpmLevel(splashHolder.ad.getECPMLevel());
                splashHolder.ad.getECPMLevel();
            }
            splashHolder.loader.register(splashHolder, splashHolder.callback);
            return;
        }
        splashHolder.loader.reportError(80001, "暂无广告");
    }

    @Override
    public void onRenderFail() {
    }

    /**
     * Reward-video show is reported as event 8230.
     */
    @Override
    public void onADShow() {
        RewardVideoHolder rewardVideoHolder = (RewardVideoHolder) this.owner;
        if (rewardVideoHolder.callback == null) return;
        SparseArray sparseArray = new SparseArray();
        AdEventFactory.fill(8230, sparseArray, -99999987, -99999985, Void.class);
        rewardVideoHolder.callback.apply(sparseArray);
    }

    @Override
    public void onADExposure() {
        // Exposure is event 1008 for both interstitial and splash owners.
        switch (this.kind) {
            case 0: {
                AdHandler adHandler = (InterstitialAdWrapper) this.owner;
                if (adHandler.callback == null) {
                    return;
                }
                SparseArray sparseArray = new SparseArray();
                AdEventFactory.fill(1008, sparseArray, -99999987, -99999985, Void.class);
                adHandler.callback.apply(sparseArray);
                return;
            }
            default: {
                AdHandler adHandler = (SplashHolder) this.owner;
                if (adHandler.callback == null) {
                    return;
                }
                SparseArray sparseArray = new SparseArray();
                AdEventFactory.fill(1008, sparseArray, -99999987, -99999985, Void.class);
                adHandler.callback.apply(sparseArray);
                return;
            }
        }
    }

    @Override
    public void onError(AdError errorAd) {
        // Reward-video errors go to the loader; a null error becomes code 80001.
        RewardVideoHolder rewardVideoHolder = (RewardVideoHolder) this.owner;
        if (errorAd != null) {
            rewardVideoHolder.loader.reportError(errorAd.getErrorCode(), errorAd.getErrorMsg());
            return;
        }
        rewardVideoHolder.loader.reportError(80001, "error is null");
    }

    @Override
    public void onADTick(long millisLeft) {
    }

    @Override
    public void onADClose() {
        // Reward-video close is event 8116. Interstitial close is onADClosed (event 1014).
        RewardVideoHolder rewardVideoHolder = (RewardVideoHolder) this.owner;
        if (rewardVideoHolder.callback == null) return;
        SparseArray sparseArray = new SparseArray();
        AdEventFactory.fill(8116, sparseArray, -99999987, -99999985, Void.class);
        rewardVideoHolder.callback.apply(sparseArray);
    }

    @Override
    public void onADClosed() {
        AdHandler adHandler = (InterstitialAdWrapper) this.owner;
        if (adHandler.callback == null) return;
        SparseArray sparseArray = new SparseArray();
        AdEventFactory.fill(1014, sparseArray, -99999987, -99999985, Void.class);
        adHandler.callback.apply(sparseArray);
    }

    private final void reset() {
    }

    @Override
    public void onRenderSuccess() {
    }

    @Override
    public void onADDismissed() {
        // Splash dismissal is reported as event 1011.
        AdHandler adHandler = (SplashHolder) this.owner;
        if (adHandler.callback == null) return;
        SparseArray sparseArray = new SparseArray();
        AdEventFactory.fill(1011, sparseArray, -99999987, -99999985, Void.class);
        adHandler.callback.apply(sparseArray);
    }

    @Override
    public void onVideoCached() {
        // Instead of emitting an event, the reward-video branch hands the holder's callback to the
        // loader through setCallback.
        switch (this.kind) {
            case 0: {
                return;
            }
            default: {
                RewardVideoHolder rewardVideoHolder = (RewardVideoHolder) this.owner;
                rewardVideoHolder.loader.setCallback(rewardVideoHolder.callback);
                return;
            }
        }
    }

    @Override
    public void onVideoComplete() {
        // Reward-video completion is reported as event 8118.
        RewardVideoHolder rewardVideoHolder = (RewardVideoHolder) this.owner;
        if (rewardVideoHolder.callback == null) return;
        SparseArray sparseArray = new SparseArray();
        AdEventFactory.fill(8118, sparseArray, -99999987, -99999985, Void.class);
        rewardVideoHolder.callback.apply(sparseArray);
    }
}
