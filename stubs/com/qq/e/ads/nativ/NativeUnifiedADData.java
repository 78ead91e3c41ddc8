// Stand-in for the GDT ad SDK's self-rendered ad (com.qq.e.ads.nativ.NativeUnifiedADData).
package com.qq.e.ads.nativ;

import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.pi.LADI;

import java.util.Map;

public interface NativeUnifiedADData extends LADI, AdData {
    void setNativeAdEventListener(NativeADEventListener listener);

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String adnId);

    Map<String, Object> getExtraInfo();

    void destroy();
}
