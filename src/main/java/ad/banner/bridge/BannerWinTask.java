/*
 * Sends the banner view's win notification with the holder's bid price cast to int; the 8142 path
 * runs it on TaskRunner.
 */
package ad.banner.bridge;

public final class BannerWinTask implements Runnable {
    public final BannerAdController.BannerAdHolder holder;

    public BannerWinTask(BannerAdController.BannerAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.bannerView.sendWinNotification((int) holder.getBidPrice());
    }
}
