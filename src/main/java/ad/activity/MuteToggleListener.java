/*
 * Click handler that inverts the activity's G flag, shows a matching icon on the button, and
 * passes the new G to activity.E.s.
 */
package ad.activity;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;

public class MuteToggleListener implements View.OnClickListener {

    public final TTNativePageActivity activity;
    public final ImageView muteButton;

    public MuteToggleListener(TTNativePageActivity activity, ImageView button) {
        this.activity = activity;
        this.muteButton = button;
    }

    @Override
    public final void onClick(View v) {
        TTNativePageActivity activity = this.activity;

        boolean wasMuted = activity.G;
        activity.G = !wasMuted;

        // The icon is chosen from the value before the click: G false then gives tt_mute, and G
        // true gives tt_unmute.
        String iconName = !wasMuted ? "tt_mute" : "tt_unmute";
        com.lorradex.jk.u.v(activity.c, iconName, muteButton, 320);

        activity.E.s(activity.G);
    }
}
