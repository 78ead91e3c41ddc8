/*
 * Turns UnifiedBannerView callbacks into events for the holder's callback and into load results
 * for the slot config. The click, close, exposure and leave-app callbacks each fill a new
 * SparseArray through AdEventFactory with codes 1009, 1014, 1008 and 1016. They are skipped when
 * the holder has no callback. onADReceive and onNoAD share holder.loaded, so only the first of
 * them acts for a holder.
 */
package ad.banner.bridge;

import android.util.SparseArray;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import events.AdEventFactory;
import mediation.gdt.ActivityAdLoader;

public final class BannerAdListener implements UnifiedBannerADListener {

    public final BannerAdController.BannerAdHolder holder;

    public BannerAdListener(BannerAdController.BannerAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onADClicked() {
        if (holder.callback != null) {
            SparseArray array = new SparseArray<>();
            AdEventFactory.fill(1009, array, -99999987, -99999985, Void.class);
            holder.callback.apply(array);
        }
    }

    @Override
    public final void onADClosed() {
        if (holder.callback != null) {
            SparseArray array = new SparseArray<>();
            AdEventFactory.fill(1014, array, -99999987, -99999985, Void.class);
            holder.callback.apply(array);
        }
    }

    @Override
    public final void onADExposure() {
        if (holder.callback != null) {
            SparseArray array = new SparseArray<>();
            AdEventFactory.fill(1008, array, -99999987, -99999985, Void.class);
            holder.callback.apply(array);
        }
    }

    @Override
    public final void onADLeftApplication() {
        if (holder.callback != null) {
            SparseArray array = new SparseArray<>();
            AdEventFactory.fill(1016, array, -99999987, -99999985, Void.class);
            holder.callback.apply(array);
        }
    }

    @Override
    public final void onADReceive() {
        // A ready config takes the numeric ECPM, with zero or negative values sent as 0 (for
        // example, -1 becomes 0). Otherwise a valid config takes the ECPM level string.
        if (!holder.loaded) {
            holder.loaded = true;

            // 广告返回后获取 ECPM 或 ECPMLevel
            UnifiedBannerView bannerView = holder.bannerView;
            ActivityAdLoader config = holder.controller.config;
            if (bannerView != null) {
                if (config.isReady()) {
                    int p = bannerView.getECPM();
                    if (p <= 0) {
                        p = 0;
                    }
                    holder.applyEcpm(p);
                } else if (config.isValid()) {
                    String level = bannerView.getECPMLevel();
                    holder.applyEcpmLevel(level);
                }
            }

            // Registration happens even when there is no view or neither price branch applies.
            config.register(holder, holder.callback);
        }
    }

    @Override
    public final void onNoAD(AdError adError) {
        if (!holder.loaded) {
            holder.loaded = true;
            // A null error is reported as code -1 with a fixed message.
            holder.controller.config.reportError(adError != null ? adError.getErrorCode() : -1,
                    adError != null ? adError.getErrorMsg() : "位置错误");
        }
    }
}
