package ad.flutter.bridge

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.functions.Function3

/**
 * The ad plugin's ads by id, and their way to Flutter: [logger] takes (level, message, tag),
 * [callback] sends an event to Dart, [activityProvider] gives the current activity, if any.
 */
class AdManager(
    @JvmField val logger: Function3<String, String, String, Unit>,
    @JvmField val activityProvider: () -> Activity?,
    @JvmField val callback: (Any?) -> Unit,
) {
    @JvmField
    val entries: MutableMap<String, AdEntry> = ConcurrentHashMap()

    /** Sends the event to Dart with the ad's id under "adId". */
    fun sendEvent(entry: AdEntry, event: Map<String, Any?>) {
        callback(mapOf("adId" to entry.id) + event)
    }

    fun attachFeed(holder: FeedAdHolder) = attach(holder, holder.adView)

    fun attachDraw(holder: DrawAdHolder) = attach(holder, holder.adView)

    /** Puts the ad's view into the entry's container, filling it; either may not be there yet. */
    private fun attach(entry: AdEntry, view: View?) {
        val container = entry.container ?: return
        if (view == null) return
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view, FrameLayout.LayoutParams(-1, -1))
    }

    /** A loaded ad; [container] is the platform view's while Flutter shows the ad. */
    open class AdEntry(@JvmField val id: String, @JvmField var container: ViewGroup? = null)

    class BannerAdHolder(id: String) : AdEntry(id) {
        @JvmField
        var wrapper: TTNativeExpressAd? = null
    }

    class FeedAdHolder(id: String) : AdEntry(id) {
        @JvmField
        var adView: View? = null
    }

    class DrawAdHolder(id: String) : AdEntry(id) {
        @JvmField
        var adView: View? = null
    }
}
