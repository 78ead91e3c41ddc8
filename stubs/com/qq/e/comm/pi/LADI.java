// Stand-in for the GDT ad SDK's loaded-ad interface (com.qq.e.comm.pi.LADI): validity, extra
// info and the bidding results.
package com.qq.e.comm.pi;

import java.util.Map;

public interface LADI {
    boolean isValid();

    Map<String, Object> getExtraInfo();

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String adnId);
}
