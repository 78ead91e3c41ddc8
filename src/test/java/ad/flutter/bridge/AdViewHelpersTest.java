/*
 * Checks two view helpers under Robolectric. CtaTextSetter writes one of four labels, chosen by
 * its kind, into a TextView. NavBarInsetsListener removes the navigation bar insets and passes the
 * status bar insets through.
 */
package ad.flutter.bridge;

import static org.junit.Assert.assertEquals;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdViewHelpersTest {
    @Test
    public void ctaLabelFollowsTheDownloadKind() {
        TextView cta = new TextView(RuntimeEnvironment.getApplication());
        String[] labels = {"继续下载", "立即安装", "重新下载", "立即打开"};
        // Kinds 0 to 3 index the labels array, so each kind's expected text sits at the same
        // position.
        for (int kind = 0; kind < labels.length; kind++) {
            new CtaTextSetter(cta, kind).run();
            assertEquals(labels[kind], cta.getText().toString());
        }
    }

    @Test
    public void onlyTheNavigationBarInsetsAreRemoved() {
        // A top status inset of 24 and a bottom navigation inset of 48 let the asserts tell the
        // two kinds of inset apart.
        WindowInsets insets = new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 48))
                .build();
        WindowInsets applied = new NavBarInsetsListener().onApplyWindowInsets(new TextView(RuntimeEnvironment.getApplication()), insets);
        assertEquals(Insets.NONE, applied.getInsets(WindowInsets.Type.navigationBars()));
        assertEquals(Insets.of(0, 24, 0, 0), applied.getInsets(WindowInsets.Type.statusBars()));
    }
}
