// Stand-in for the ad SDK's reward video screen (the Pangle/GroMore SDK is not rebuilt): the
// full-screen video screen that also builds the reward result (A) and delivers it (l) to whoever
// started it, as the screen's result.
package com.bytedance.sdk.openadsdk.core.component.reward.activity;

import android.content.Intent;
import android.os.Bundle;

public class TTRewardVideoActivity extends TTFullScreenVideoActivity {
    /** Read by the SDK's reward helpers; this stand-in gives it no use. */
    public static int D;

    /** The reward result, one entry for each argument. */
    public Bundle A(int adType, boolean verified, int code, String message, int amount, String name, boolean serverSide) {
        Bundle result = new Bundle();
        result.putInt("ad_type", adType);
        result.putBoolean("reward_verify", verified);
        result.putInt("error_code", code);
        result.putString("error_msg", message);
        result.putInt("reward_amount", amount);
        result.putString("reward_name", name);
        result.putBoolean("server_side", serverSide);
        return result;
    }

    public void l(Bundle result) {
        setResult(RESULT_OK, new Intent().putExtras(result));
    }
}
