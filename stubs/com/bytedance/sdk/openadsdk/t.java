// Stand-in for the ad SDK's t (the app's shrunk name for the dislike dialog).
package com.bytedance.sdk.openadsdk;

public interface t {
    void showDislikeDialog();
}
