package ad.banner.bridge;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/** Tells an interstitial or full-screen ad that it lost the bidding, on the worker thread. */
public final class LossNotifyTask implements Runnable {
    public final UnifiedInterstitialAD ad;
    public final int reason;

    public LossNotifyTask(UnifiedInterstitialAD ad, int reason) {
        this.ad = ad;
        this.reason = reason;
    }

    @Override
    public void run() {
        ad.sendLossNotification(0, reason, null);
    }
}
