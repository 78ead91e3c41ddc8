/*
 * When v(int) fires, either notifies the object held through the static TTNativePageActivity.P or
 * opens a web page activity carrying the same extras, then finishes the current activity.
 */
package ad.activity;

import android.content.Intent;
import android.view.View;

import com.lorradex.ml.qs;
import com.lorradex.ub.mu;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;

import java.lang.ref.Reference;

public class WebPageRedirector implements com.lorradex.xdo.v {

    public final TTNativePageActivity activity;

    public WebPageRedirector(TTNativePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void v(View view) {
        // empty
    }

    @Override
    public final void v(int code) {
        TTNativePageActivity activity = this.activity;

        Intent intent = activity.getIntent();
        // With no intent the method returns before finish, so the activity stays open.
        if (intent == null) {
            return;
        }

        Reference ref;
        // This branch is taken only when the is_replace_dialog extra is true and P still refers to
        // a live object. P is cleared afterwards, so a second call goes to the else branch.
        if (intent.getBooleanExtra("is_replace_dialog", false)
                && (ref = TTNativePageActivity.P) != null
                && ref.get() != null) {
            ((com.lorradex.ch.s) TTNativePageActivity.P.get()).v(false);
            ((com.lorradex.ch.s) TTNativePageActivity.P.get()).v(mu.it(activity.nk_2), false);
            TTNativePageActivity.P = null;
        } else {
            Intent target;
            // The video web activity is used only when both qs.s and mu.ek return true for nk_2.
            if (qs.s(activity.nk_2) && mu.ek(activity.nk_2)) {
                target = new Intent(activity, TTVideoWebPageActivity.class);
            } else {
                target = new Intent(activity, TTWebPageActivity.class);
            }
            target.putExtras(intent);
            // Anything thrown while handing the intent to jk.v.v is swallowed, so finish below
            // still runs.
            try {
                com.lorradex.jk.v.v(activity.c, target, null);
            } catch (Throwable e) {
                // ignored
            }
        }
        activity.finish();
    }
}
