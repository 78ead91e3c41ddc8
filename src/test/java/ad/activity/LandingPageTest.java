/*
 * Robolectric tests of the native landing page's mute button and of its redirect when the page is
 * left. page builds a TTNativePageActivity from an intent that carries the ad JSON and the
 * replace-dialog flag. Each test then drives a listener or a redirector against that activity and
 * checks the shadowed drawable, the player volume and the started activity.
 */
package ad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;
import com.lorradex.ch.s;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;

import cn.ralmelix.bkgf.R;

@RunWith(RobolectricTestRunner.class)
public class LandingPageTest {
    static TTNativePageActivity page(String ad, boolean replaceDialog) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TTNativePageActivity.class)
                .putExtra("ad", ad).putExtra("is_replace_dialog", replaceDialog);
        // setup() takes the activity through create, start and resume, so it is ready when it is
        // returned.
        return Robolectric.buildActivity(TTNativePageActivity.class, intent).setup().get();
    }

    @Test
    public void muteButtonFlipsTheFlagTheIconAndThePlayer() {
        TTNativePageActivity page = page("{}", false);
        ImageView button = new ImageView(page);
        // Two clicks check both directions. The first must set G, show tt_mute and bring E's left
        // volume to 0. The second must undo all three.
        MuteToggleListener listener = new MuteToggleListener(page, button);
        listener.onClick(button);
        assertTrue(page.G);
        assertEquals(R.drawable.tt_mute, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(0f, shadowOf(page.E).getLeftVolume(), 0f);
        listener.onClick(button);
        assertFalse(page.G);
        assertEquals(R.drawable.tt_unmute, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(1f, shadowOf(page.E).getLeftVolume(), 0f);
    }

    @Test
    public void leavingOpensTheVideoOrWebPageOrGivesBackTheDialog() {
        // An ad with a video URL and video_landing_page set to true must start
        // TTVideoWebPageActivity, pass on the same extras and finish the page.
        TTNativePageActivity video = page("{\"video_url\": \"v.mp4\", \"video_landing_page\": true}", false);
        new WebPageRedirector(video).v(0);
        Intent started = shadowOf(video).getNextStartedActivity();
        assertEquals(TTVideoWebPageActivity.class.getName(), started.getComponent().getClassName());
        // Comparing the string forms of the extras checks that the intent's extras reach the
        // started activity unchanged.
        assertEquals(video.getIntent().getExtras().toString(), started.getExtras().toString());
        assertTrue(video.isFinishing());

        // A video that its landing page does not show: the web page.
        TTNativePageActivity web = page("{\"video_url\": \"v.mp4\"}", false);
        new WebPageRedirector(web).v(0);
        assertEquals(TTWebPageActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

        // Opened in place of a dialog: the dialog comes back, titled with the app, and is let go.
        s dialog = new s(Robolectric.buildActivity(TTWebPageActivity.class).setup().get());
        // P is set before the replacing page is built. With the replace flag set, the redirect
        // must show this dialog instead of starting anything.
        TTNativePageActivity.P = new WeakReference<>(dialog);
        TTNativePageActivity replacing = page("{\"app_name\": \"Coin Miner\"}", true);
        new WebPageRedirector(replacing).v(0);
        assertTrue(dialog.isShowing());
        assertEquals("Coin Miner", shadowOf(dialog).getTitle());
        assertNull(TTNativePageActivity.P);
        assertNull(shadowOf(replacing).getNextStartedActivity());
        assertTrue(replacing.isFinishing());
    }
}
