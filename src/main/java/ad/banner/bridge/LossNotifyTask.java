package ad.banner.bridge;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import handler.AdHandler;

/**
 * Tells a holder's ad that it lost the bidding, on the worker thread. kind must match the holder:
 * 7 an InterstitialAdHolder, 8 an InterstitialAdWrapper.
 */
public final class LossNotifyTask implements Runnable {
    public final AdHandler holder;
    public final int reason;
    public final int kind;

    public LossNotifyTask(AdHandler holder, int reason, int kind) {
        this.holder = holder;
        this.reason = reason;
        this.kind = kind;
    }

    @Override
    public void run() {
        UnifiedInterstitialAD ad = kind == 7
                ? ((InterstitialAdHolder) holder).interstitialAd : ((InterstitialAdWrapper) holder).interstitialAD;
        ad.sendLossNotification(0, reason, null);
    }
}
