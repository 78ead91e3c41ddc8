/*
 * Computes splash readiness as a Callable for TaskRunner.submit in request 8121: 2 when an ad is
 * held and isAdEnable is true, otherwise 4.
 */
package app.ads;

import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.concurrent.Callable;

public final class SplashReadyCallable implements Callable {
    public final SplashAdManager.SplashAdHolder holder;

    public SplashReadyCallable(SplashAdManager.SplashAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object call() {
        KsSplashScreenAd ad = this.holder.splashAd;
        return ad != null && ad.isAdEnable() ? 2 : 4;
    }
}
