// Stand-in for the ad SDK's S_2 (the app's shrunk name for a video ad's listener).
package com.bytedance.sdk.openadsdk;

public interface S_2 {
    void onAdShow();

    void onAdClicked();

    void onVideoComplete();

    void onAdClose();
}
