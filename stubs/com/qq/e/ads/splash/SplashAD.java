// Stand-in for the GDT ad SDK's splash ad (com.qq.e.ads.splash.SplashAD): fetching loads for a
// numeric slot id an ad that expires in 30 minutes; showing puts it in the container.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.comm.util.AdError;

public class SplashAD extends LiteAbstractAD {
    private final Context context;
    private final SplashADListener listener;
    public final int timeout;

    public SplashAD(Context context, String posId, SplashADListener listener, int timeout) {
        super(posId);
        this.context = context;
        this.listener = listener;
        this.timeout = timeout;
    }

    public void fetchAdOnly() {
        AdError error = AdError.forSlot(posId);
        if (error != null) {
            listener.onNoAD(error);
            return;
        }
        load();
        listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
    }

    public void fetchFullScreenAdOnly() {
        fetchAdOnly();
    }

    public void showAd(ViewGroup container) {
        TextView text = new TextView(context);
        text.setText(getTitle());
        container.addView(text);
        listener.onADPresent();
        listener.onADExposure();
    }

    public void showFullScreenAd(ViewGroup container) {
        showAd(container);
    }
}
