// Stand-in for the GDT ad SDK's self-rendered ad (com.qq.e.ads.nativ.NativeUnifiedADData).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.LADI;

import java.util.List;

public interface NativeUnifiedADData extends LADI, AdData {
    void setNativeAdEventListener(NativeADEventListener listener);

    /** Binds the ad in the app's container: the ad logo at logoParams (top right when null), clicks on clickViews. */
    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews);

    void setBidECPM(int price);

    void destroy();
}
