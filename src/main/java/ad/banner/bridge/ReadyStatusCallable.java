/*
 * Computes an InterstitialAdWrapper query as a task, so applyFunction can wait on it with a 500 ms
 * timeout. Kind 0 returns 2 for an existing valid ad and 4 otherwise. Any other kind returns
 * getRequestId's result, which may be null.
 */
package ad.banner.bridge;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class ReadyStatusCallable implements Callable {
    public final int kind;
    public final InterstitialAdWrapper owner;

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                LiteAbstractAD ad = this.owner.interstitialAD;
                return ad != null && ad.isValid() ? 2 : 4;
            }
            default: {
                return this.owner.getRequestId();
            }
        }
    }

    public ReadyStatusCallable(InterstitialAdWrapper interstitialAdWrapper, int kind) {
        this.kind = kind;
        this.owner = interstitialAdWrapper;
    }
}
