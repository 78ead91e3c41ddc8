/*
 * Performs one interstitial action for an InterstitialAdHolder when TaskRunner runs it: kind 0
 * destroys the held ad and clears the holder's field, and any other kind sends the ad's win notice
 * with the holder's bid price cast to int.
 */
package ad.banner.bridge;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public final class AdActionRunnable implements Runnable {

    public final int kind;
    public final InterstitialAdHolder owner;

    public AdActionRunnable(InterstitialAdHolder interstitialAdHolder, int kind) {
        this.kind = kind;
        this.owner = interstitialAdHolder;
    }


    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                InterstitialAdHolder interstitialAdHolder = this.owner;
                UnifiedInterstitialAD unifiedInterstitialAD = interstitialAdHolder.interstitialAd;
                if (unifiedInterstitialAD != null) {
                    unifiedInterstitialAD.destroy();
                    // Clearing the field lets later checks on the holder, such as the no-ad query,
                    // see that nothing is held.
                    interstitialAdHolder.interstitialAd = null;
                }
                return;
            default:
                this.owner.interstitialAd.sendWinNotification((int) this.owner.getBidPrice());
        }
    }

}
