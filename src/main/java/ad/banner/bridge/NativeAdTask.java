/*
 * Runs one of two actions on a NativeAdHolder's ad data. Action 0 destroys the data if it is
 * present. Any other action sends a win notification with the bid price cast to int, and requires
 * adData to be non-null.
 */
package ad.banner.bridge;

import com.qq.e.ads.nativ.NativeUnifiedADData;

public final class NativeAdTask implements Runnable {

    public final int action;
    public final NativeAdHolder holder;

    public NativeAdTask(NativeAdHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                NativeUnifiedADData data = holder.adData;
                if (data != null) {
                    data.destroy();
                }
                break;
            default:
                holder.adData.sendWinNotification((int) holder.getBidPrice());
                break;
        }
    }
}
