/*
 * Computes the ready status on whichever thread runs it: 2 when the holder's banner view exists
 * and isValid() returns true, otherwise 4. The 8121 path waits at most 500 ms for the result.
 */
package ad.banner.bridge;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.concurrent.Callable;

public final class BannerReadyCallable implements Callable {
    public final BannerAdController.BannerAdHolder holder;

    public BannerReadyCallable(BannerAdController.BannerAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object call() {
        UnifiedBannerView bannerView = holder.bannerView;
        return bannerView != null && bannerView.isValid() ? 2 : 4;
    }
}
