/*
 * Sends the banner view's loss notification with the stored reason, 0 as the first argument and
 * null as the third; the 8144 path schedules it on TaskRunner after checking that the view exists.
 */
package ad.banner.bridge;

public final class BannerLossTask implements Runnable {

    public final BannerAdController.BannerAdHolder holder;
    public final int lossReason;

    public BannerLossTask(BannerAdController.BannerAdHolder holder, int lossReason) {
        this.holder = holder;
        this.lossReason = lossReason;
    }

    @Override
    public final void run() {
        holder.bannerView.sendLossNotification(0, lossReason, null);
    }
}
