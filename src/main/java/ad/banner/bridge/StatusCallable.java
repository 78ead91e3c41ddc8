/*
 * Reads interstitial state from an InterstitialAdHolder for TaskRunner.submit: kind 0 returns the
 * request id, and any other kind returns 2 for a held, valid ad and 4 otherwise.
 */
package ad.banner.bridge;

import com.qq.e.ads.LiteAbstractAD;

import java.util.concurrent.Callable;

public final class StatusCallable implements Callable {


    public final int kind;
    public final InterstitialAdHolder owner;

    public StatusCallable(InterstitialAdHolder interstitialAdHolder, int kind) {
        this.kind = kind;
        this.owner = interstitialAdHolder;
    }


    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return owner.getRequestId();
            default:
                LiteAbstractAD liteAbstractAD = owner.interstitialAd;
                return liteAbstractAD != null && liteAbstractAD.isValid() ? 2 : 4;
        }
    }
}
