/*
 * The getAndSet(true) on activity.e admits only a run that found it false. That run gives nk_2 and
 * y as text to the object from zg.v(), and later runs return at once.
 */
package ad.video.task;

import com.lorradex.li.s;
import com.lorradex.li.zg;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTRewardVideoActivity;

public class RewardReportTask implements Runnable {

    public final TTRewardVideoActivity activity;

    public RewardReportTask(TTRewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TTRewardVideoActivity activity = this.activity;
        if (!activity.e.getAndSet(true)) {
            s reporter = zg.v();
            reporter.v(activity.nk_2, String.valueOf(activity.y));
        }
    }
}
