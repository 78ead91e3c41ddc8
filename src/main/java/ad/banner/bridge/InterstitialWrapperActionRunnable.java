/*
 * Runs one InterstitialAdWrapper operation as a task. Kind 0 destroys the wrapper's ad and clears
 * the field, as command 8109's direct path does. Any other kind sends a win notification priced at
 * getBidPrice truncated to int. applyFunction posts kind 0 to the main thread and passes kind 1 to
 * TaskRunner.execute.
 */
package ad.banner.bridge;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

public final class InterstitialWrapperActionRunnable implements Runnable {
    public final int kind;
    public final InterstitialAdWrapper owner;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                InterstitialAdWrapper owner = this.owner;
                UnifiedInterstitialAD interstitialAD = owner.interstitialAD;
                if (interstitialAD != null) {
                    interstitialAD.destroy();
                    owner.interstitialAD = null;
                }
                return;
            }
            default: {
                InterstitialAdWrapper owner = this.owner;
                owner.interstitialAD.sendWinNotification((int) owner.getBidPrice());
                return;
            }
        }
    }

    public InterstitialWrapperActionRunnable(InterstitialAdWrapper interstitialAdWrapper, int kind) {
        this.kind = kind;
        this.owner = interstitialAdWrapper;
    }
}
