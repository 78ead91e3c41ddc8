// Stand-in for the ad SDK's o_2 (the app's shrunk name for its location type).
package com.bytedance.sdk.openadsdk;

public interface o_2 {
    double getLatitude();

    double getLongitude();
}
