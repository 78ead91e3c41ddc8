package ad.flutter.bridge

import android.view.View
import com.lorradex.adinfo.ni
import com.bytedance.sdk.openadsdk.a0_2

/** Forwards the SDK's ad callbacks for a feed ad holder to the ad manager. */
class FeedAdListener(
    private val adManager: AdManager,
    private val holder: AdManager.FeedAdHolder
) : a0_2 {
    /**
     * Both view callbacks report an interaction and b reports a dismissal, while the view and ad
     * arguments are ignored.
     */
    override fun a(view: View, ad: ni?) = AdManager.onAdInteraction(adManager, holder)
    override fun c(view: View, ad: ni?) = AdManager.onAdInteraction(adManager, holder)
    override fun b(ad: ni?) = AdManager.onAdDismiss(adManager, holder)
}
