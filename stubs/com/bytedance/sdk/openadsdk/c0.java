// Stand-in for the ad SDK's c0 (the app's shrunk name for the express ad's listener): the ad was
// clicked or shown.
package com.bytedance.sdk.openadsdk;

public interface c0 {
    void onAdClicked();

    void onAdShow();
}
