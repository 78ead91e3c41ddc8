// Stand-in for the GDT ad SDK's banner view (com.qq.e.ads.banner2.UnifiedBannerView): loading
// fills it from the slot id and tells the listener.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;
    /** The loaded ad, with what the app reported about the bidding. */
    public final LiteAbstractAD ad;
    public int refresh = 30;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
        this.ad = new LiteAbstractAD(posId) {
        };
    }

    /**
     * Only stored here, so the banner never refreshes, while the SDK's banner reloads itself at
     * this interval.
     */
    public void setRefresh(int seconds) {
        refresh = seconds;
    }

    /**
     * The listener hears the result before this returns, not later as in the SDK.
     */
    public void loadAD() {
        AdError error = AdError.forSlot(ad.posId());
        if (error != null) {
            listener.onNoAD(error);
            return;
        }
        ad.load();
        TextView text = new TextView(getContext());
        text.setText(ad.getTitle());
        addView(text);
        listener.onADReceive();
    }

    public boolean isValid() {
        return ad.isValid();
    }

    public int getECPM() {
        return ad.getECPM();
    }

    public String getECPMLevel() {
        return ad.getECPMLevel();
    }

    public void sendWinNotification(int price) {
        ad.sendWinNotification(price);
    }

    public void sendLossNotification(int price, int reason, String adnId) {
        ad.sendLossNotification(price, reason, adnId);
    }

    public Map<String, Object> getExtraInfo() {
        return ad.getExtraInfo();
    }

    public void destroy() {
        ad.destroy();
        removeAllViews();
    }
}
