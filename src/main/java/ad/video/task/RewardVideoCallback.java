/*
 * Turns both outcomes of a reward request into a Bundle built by activity.A and handed to
 * activity.l. The error path uses the amount and extra from construction, while the result path
 * uses the ones read from result.s instead.
 */
package ad.video.task;

import android.os.Bundle;

import com.lorradex.bbz.it;
import com.lorradex.bbz.tj;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTRewardVideoActivity;

public class RewardVideoCallback implements it.c_2 {

    public final TTRewardVideoActivity activity;
    public final int adType;
    public final int rewardAmount;
    public final String extraInfo;

    public RewardVideoCallback(TTRewardVideoActivity activity, int adType, int rewardAmount, String extraInfo) {
        this.activity = activity;
        this.adType = adType;
        this.rewardAmount = rewardAmount;
        this.extraInfo = extraInfo;
    }

    @Override
    public final void v(int errorCode, String message) {
        activity.l(activity.A(adType, false, errorCode, message, rewardAmount, extraInfo, false));
    }

    @Override
    public final void v(tj.f_2 result) {
        int reward = result.s.v();
        String extra = result.s.tc();

        Bundle bundle;
        // When result.tc is true, the bundle is built with second argument true, code 10111 and
        // "reward failed"; when false, with false, 10112 and "server refuse". Both pass true last.
        if (result.tc) {
            bundle = activity.A(adType, true, 10111, "reward failed", reward, extra, true);
        } else {
            bundle = activity.A(adType, false, 10112, "server refuse", reward, extra, true);
        }
        activity.l(bundle);
    }
}
