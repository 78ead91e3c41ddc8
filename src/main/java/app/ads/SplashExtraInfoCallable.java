/*
 * Runs the splash holder's getLlsid as a Callable, for request 8147 when the manager is async.
 */
package app.ads;

import java.util.concurrent.Callable;

public final class SplashExtraInfoCallable implements Callable {
    public final SplashAdManager.SplashAdHolder holder;

    public SplashExtraInfoCallable(SplashAdManager.SplashAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object call() {
        return this.holder.getLlsid();
    }
}
