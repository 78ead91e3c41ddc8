// Stand-in for the ad SDK's d_2 (the app's shrunk name for a status: code and message).
package com.bytedance.sdk.openadsdk;

public abstract class d_2 {
    public abstract int getCode();

    public abstract String getMsg();
}
