/*
 * Wraps the banner holder's getLlsid lookup in a Callable so it can be submitted as a task and
 * awaited.
 */
package app.ads;

import java.util.concurrent.Callable;

public final class BannerExtraInfoCallable implements Callable {
    public final BannerFeedNativeLoader.BannerAdHolder holder;

    public BannerExtraInfoCallable(BannerFeedNativeLoader.BannerAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public Object call() {
        return this.holder.getLlsid();
    }
}
