// Stand-in for the ad SDK's T_2 (the app's shrunk name for a reward video's reward listener).
package com.bytedance.sdk.openadsdk;

public interface T_2 {
    void onRewardVerify(boolean verified, int amount, String name);
}
