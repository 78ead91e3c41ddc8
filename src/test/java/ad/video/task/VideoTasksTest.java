/*
 * Tests the video ad tasks against real activities built by Robolectric. The reward callback must
 * turn a server answer or a request error into the activity's result intent. Each report task must
 * log its show event once under the TTAdEvent tag, however often it runs. The error JSON provider
 * must keep only the code it was built with.
 */
package ad.video.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTFullScreenVideoActivity;
import com.bytedance.sdk.openadsdk.core.component.reward.activity.TTRewardVideoActivity;
import com.lorradex.bbz.tj;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class VideoTasksTest {
    /**
     * Compares all seven result extras as one list, so a failure shows every field at once;
     * ad_type is always expected to be 1.
     */
    static void assertResult(TTRewardVideoActivity screen, boolean verified, int code, String message, int amount, String name, boolean serverSide) {
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bundle result = shadowOf(screen).getResultIntent().getExtras();
        assertEquals(List.of(1, verified, code, message, amount, name, serverSide),
                List.of(result.getInt("ad_type"), result.getBoolean("reward_verify"), result.getInt("error_code"), result.getString("error_msg"),
                        result.getInt("reward_amount"), result.getString("reward_name"), result.getBoolean("server_side")));
    }

    @Test
    public void verificationAnswerIsDeliveredAsTheRewardResult() {
        TTRewardVideoActivity screen = Robolectric.buildActivity(TTRewardVideoActivity.class).setup().get();
        RewardVideoCallback callback = new RewardVideoCallback(screen, 1, 10, "coins");
        // The server's answer names the reward; an error keeps the screen's own.
        callback.v(new tj.f_2(true, new tj.Reward(5, "gems")));
        // A verified answer still carries code 10111 and a refusal carries 10112, both with the
        // server's 5 gems and server_side true.
        assertResult(screen, true, 10111, "reward failed", 5, "gems", true);
        callback.v(new tj.f_2(false, new tj.Reward(5, "gems")));
        assertResult(screen, false, 10112, "server refuse", 5, "gems", true);
        callback.v(40001, "verify request failed");
        // A request error passes its own code and message through and falls back to the 10 coins
        // given to the constructor, with server_side false.
        assertResult(screen, false, 40001, "verify request failed", 10, "coins", false);
    }

    @Test
    public void showIsReportedOnceHoweverOftenTheTaskRuns() {
        TTRewardVideoActivity reward = Robolectric.buildActivity(TTRewardVideoActivity.class).setup().get();
        TTFullScreenVideoActivity fullScreen = Robolectric.buildActivity(TTFullScreenVideoActivity.class).setup().get();
        for (Runnable task : new Runnable[] {new RewardReportTask(reward), new FullScreenReportTask(fullScreen)}) {
            // Running each task twice must still leave a single log line per task.
            task.run();
            task.run();
        }
        // Each expected line is the event name, the activity's y field and an empty JSON object.
        assertEquals(List.of("reward_video_show " + reward.y + " {}", "full_screen_video_show " + fullScreen.y + " {}"),
                ShadowLog.getLogsForTag("TTAdEvent").stream().map(log -> log.msg).collect(Collectors.toList()));
    }

    @Test
    public void errorJsonHoldsOnlyItsCode() throws Exception {
        JSONObject source = new JSONObject().put("errorCode", 1).put("message", "timeout");
        // The source's own errorCode of 1 and its message are dropped; only the constructor's
        // 20001 appears.
        assertEquals("{\"errorCode\":20001}", new ErrorJsonProvider(null, 20001).v(source).toString());
    }
}
