// Stand-in for the ad SDK's s (the app's shrunk name for the dislike callback).
package com.bytedance.sdk.openadsdk;

public interface s {
    /** A dislike reason was chosen. */
    void a(String value);

    void onCancel();

    void onShow();
}
