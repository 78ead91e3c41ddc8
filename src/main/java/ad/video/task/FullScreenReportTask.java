/*
 * Runs its report only if activity.e.getAndSet(true) returned false, so once e is true later runs
 * do nothing. The report passes nk_2 and String.valueOf(y) to the object from tc.v().
 */
package ad.video.task;

import com.lorradex.li.s;
import com.lorradex.li.tc;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity;

public class FullScreenReportTask implements Runnable {

    public final TTFullScreenVideoActivity activity;

    public FullScreenReportTask(TTFullScreenVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TTFullScreenVideoActivity activity = this.activity;
        if (!activity.e.getAndSet(true)) {
            s reporter = tc.v();
            reporter.v(activity.nk_2, String.valueOf(activity.y));
        }
    }
}
