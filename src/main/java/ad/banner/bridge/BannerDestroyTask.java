/*
 * When run, destroys the holder's banner view, and does nothing if no view was created;
 * BannerAdHolder posts it to the main looper for id 8109.
 */
package ad.banner.bridge;

import com.qq.e.ads.banner2.UnifiedBannerView;

public final class BannerDestroyTask implements Runnable {
    public final BannerAdController.BannerAdHolder holder;

    public BannerDestroyTask(BannerAdController.BannerAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        UnifiedBannerView bannerView = holder.bannerView;
        if (bannerView != null) {
            bannerView.destroy();
        }
    }
}
