/*
 * Click listener that asks the ad for a dislike dialog tied to the activity and shows it; nothing
 * happens when no dialog is returned.
 */
package ad.flutter.bridge

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.U_2

/** Shows the ad's dislike dialog when clicked. */
class DislikeClickListener(
    private val ad: U_2,
    private val activity: Activity
) : View.OnClickListener {
    override fun onClick(v: View) {
        ad.getDislikeDialog(activity)?.showDislikeDialog()
    }
}
