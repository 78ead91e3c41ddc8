// Stand-in for the GDT ad SDK's express ad view (com.qq.e.ads.nativ.NativeExpressADView): renders
// its title at the load's size and tells the load's listener.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.LADI;

import java.util.Map;

public class NativeExpressADView extends FrameLayout implements LADI {
    private final LiteAbstractAD ad;
    private final NativeExpressAD.NativeExpressADListener listener;
    /**
     * Stored only; this stub sends no video events to it.
     */
    public NativeExpressMediaListener mediaListener;

    public NativeExpressADView(Context context, String posId, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        // The size in dp; full width (-1) and automatic height (-2) are the layout's own values.
        float dp = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new LayoutParams(size.width < 0 ? size.width : (int) (size.width * dp), size.height < 0 ? size.height : (int) (size.height * dp)));
        this.listener = listener;
        this.ad = new LiteAbstractAD(posId) {
        };
        ad.load();
    }

    public AdData getBoundData() {
        return ad;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
        mediaListener = listener;
    }

    /**
     * Reports success at once, with only the ad's title as content in place of the SDK's rendered
     * template.
     */
    public void render() {
        TextView text = new TextView(getContext());
        text.setText(ad.getTitle());
        addView(text);
        listener.onRenderSuccess(this);
    }

    @Override
    public boolean isValid() {
        return ad.isValid();
    }

    public void setBidECPM(int price) {
        ad.setBidECPM(price);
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
