/*
 * Returns the banner holder's request id on whichever thread runs it, so that the 8147 path can
 * fetch it through TaskRunner with a 500 ms limit.
 */
package ad.banner.bridge;

import java.util.concurrent.Callable;

public final class RequestIdCallable implements Callable {
    public final BannerAdController.BannerAdHolder holder;

    public RequestIdCallable(BannerAdController.BannerAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object call() {
        return holder.getRequestId();
    }
}
