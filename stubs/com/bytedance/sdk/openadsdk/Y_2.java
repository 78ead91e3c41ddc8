// Stand-in for the ad SDK's Y_2 (the app's shrunk name for an ad image).
package com.bytedance.sdk.openadsdk;

public abstract class Y_2 {
    public abstract String getImageUrl();

    public abstract boolean isValid();
}
