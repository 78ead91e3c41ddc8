package ad.flutter.bridge

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.K_2
import com.bytedance.sdk.openadsdk.S_2
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.U_2
import com.bytedance.sdk.openadsdk.a0_2
import com.lorradex.adinfo.FullscreenAdWrapper
import com.lorradex.adinfo.NativeAdBridge
import com.lorradex.adinfo.RewardAdWrapper
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.functions.Function3

/**
 * The ad plugin's ads by id, and their way to Flutter: [logger] takes (level, message, tag),
 * [callback] sends an event to Dart, [activityProvider] gives the current activity, if any.
 * Events are maps: an ad's carry its "adId" and mostly an "event" name; a failed load or render
 * sends "error" with the slot id, request id, tag, code and message.
 */
class AdManager(
    @JvmField val logger: Function3<String, String, String, Unit>,
    @JvmField val activityProvider: () -> Activity?,
    @JvmField val callback: (Any?) -> Unit,
) {
    @JvmField
    val entries: MutableMap<String, AdEntry> = ConcurrentHashMap()

    private val lastId = AtomicInteger()

    /**
     * Loads an ad of the format that the method names ("loadBannerAd", "loadFeedAd", "loadDrawAd",
     * "loadFullScreenVideoAd", "loadRewardVideoAd") for Dart's "slotId", and answers its adId at
     * once; the load's result comes as an event. A banner, feed or draw ad with a "width" is an
     * express ad of that size (dp), unless "express" is false; "count" asks for that many ads (the
     * first is used), "rewardName" and "rewardAmount" name a reward video's reward.
     */
    fun load(method: String, args: Map<*, *>, result: MethodChannel.Result) {
        val activity = activityProvider()
            ?: return result.error("no_activity", "an ad loads only with an activity", null)
        val slotId = args["slotId"]?.toString().orEmpty()
        val id = "ad_" + lastId.incrementAndGet()
        val requestId = args["requestId"]?.toString() ?: id
        val width = (args["width"] as? Number)?.toFloat() ?: 0f
        val slot = AdSlot.Builder().setCodeId(slotId).setAdCount((args["count"] as? Number)?.toInt() ?: 1)
        if (args["width"] is Number && args["express"] != false) {
            slot.setExpressViewAcceptedSize(width, (args["height"] as? Number)?.toFloat() ?: 0f)
        }
        slot.setRewardName(args["rewardName"]?.toString()).setRewardAmount((args["rewardAmount"] as? Number)?.toInt() ?: 0)
        val loader = TTAdSdk.getAdManager().createAdNative(activity)
        when (method) {
            "loadBannerAd" -> BannerAdHolder(id, requestId).also {
                entries[id] = it
                loader.loadBannerExpressAd(slot.build(), BannerLoadListener(this, slotId, it, "banner"))
            }
            "loadFeedAd" -> FeedAdHolder(id, requestId).also {
                entries[id] = it
                loader.loadFeedAd(slot.build(), FeedLoadListener(this, slotId, it, "feed", activity))
            }
            "loadDrawAd" -> DrawAdHolder(id, requestId).also {
                entries[id] = it
                loader.loadDrawFeedAd(slot.build(), DrawLoadListener(this, slotId, it, "draw", activity))
            }
            "loadFullScreenVideoAd" -> FullScreenAdHolder(id, requestId).also {
                entries[id] = it
                loader.loadFullScreenVideoAd(slot.build(), FullScreenLoadListener(this, slotId, it, "fullscreen"))
            }
            else -> RewardAdHolder(id, requestId).also {
                entries[id] = it
                loader.loadRewardVideoAd(slot.build(), RewardLoadListener(this, slotId, it, "reward"))
            }
        }
        result.success(id)
    }

    /** Shows a loaded full-screen or reward video ad; its show, click, end and close come as events. */
    fun show(adId: String?, result: MethodChannel.Result) {
        val entry = adId?.let { entries[it] }
        val ad = (entry as? FullScreenAdHolder)?.ad ?: (entry as? RewardAdHolder)?.ad
        val activity = activityProvider()
        if (entry == null || ad == null || activity == null) {
            return result.error("not_ready", "no loaded video ad $adId, or no activity", null)
        }
        ad.setVideoAdListener(object : S_2 {
            override fun onAdShow() = notifyShown(this@AdManager, entry)
            override fun onAdClicked() = notifyClicked(this@AdManager, entry)
            override fun onVideoComplete() = sendEvent(entry, mapOf("event" to "complete"))
            override fun onAdClose() = sendEvent(entry, mapOf("event" to "close"))
        })
        (ad as? RewardAdWrapper)?.setRewardListener { verified, amount, name ->
            sendEvent(entry, mapOf("event" to "reward", "verified" to verified, "amount" to amount, "name" to name))
        }
        ad.show(activity)
        result.success(true)
    }

    /** Destroys the ad and forgets it; answers whether there was one. */
    fun destroy(adId: String?, result: MethodChannel.Result) {
        val entry = adId?.let { entries.remove(it) }
        when (entry) {
            is BannerAdHolder -> entry.wrapper?.destroy()
            is FeedAdHolder -> entry.ad?.destroy()
            is DrawAdHolder -> entry.ad?.destroy()
        }
        entry?.container?.removeAllViews()
        result.success(entry != null)
    }

    /** Sends the event to Dart with the ad's id under "adId". */
    fun sendEvent(entry: AdEntry, event: Map<String, Any?>) {
        callback(mapOf("adId" to entry.id) + event)
    }

    fun sendError(slotId: String, requestId: String, tag: String, code: String, message: String?) {
        callback(mapOf("event" to "error", "slotId" to slotId, "requestId" to requestId, "tag" to tag, "code" to code, "message" to message))
    }

    fun sendRenderSize(entry: AdEntry, width: Float, height: Float) {
        sendEvent(entry, mapOf("event" to "renderSize", "width" to width.toDouble(), "height" to height.toDouble()))
    }

    fun onFeedRendered(holder: FeedAdHolder) {
        sendEvent(holder, mapOf("event" to "rendered"))
        attachFeed(holder)
    }

    fun onDrawRendered(holder: DrawAdHolder) {
        sendEvent(holder, mapOf("event" to "rendered"))
        attachDraw(holder)
    }

    /** Renders a native feed ad in the plugin's own view. */
    fun renderNativeFeed(holder: FeedAdHolder) {
        holder.adView = nativeView(holder.ad ?: return, FeedAdListener(this, holder))
        onFeedRendered(holder)
    }

    fun renderNativeDraw(holder: DrawAdHolder) {
        holder.adView = nativeView(holder.ad ?: return, DrawAdListener(this, holder))
        onDrawRendered(holder)
    }

    /**
     * The native ad's view: title and description (clicks on them are the ad's), the call to action
     * (a creative view, labelled by the download's state) and a button for the dislike dialog.
     */
    private fun nativeView(ad: U_2, listener: a0_2): View? {
        val activity = activityProvider() ?: return null
        val title = TextView(activity).apply { text = ad.title }
        val description = TextView(activity).apply { text = ad.description }
        val cta = Button(activity).apply { text = ad.buttonText }
        val dislike = Button(activity).apply {
            text = "×"
            setOnClickListener(DislikeClickListener(ad, activity))
        }
        val view = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            listOf(title, description, cta, dislike).forEach { addView(it) }
        }
        ad.setActivityForDownloadApp(activity)
        ad.setDownloadListener(object : K_2 {
            override fun onDownloadPaused() { cta.post(CtaTextSetter(cta, 0)) }
            override fun onDownloadFinished() { cta.post(CtaTextSetter(cta, 1)) }
            override fun onDownloadFailed() { cta.post(CtaTextSetter(cta, 2)) }
            override fun onInstalled() { cta.post(CtaTextSetter(cta, 3)) }
        })
        ad.registerViewForInteraction(view, listOf(title, description), listOf(cta), listener)
        return view
    }

    fun attachFeed(holder: FeedAdHolder) = attach(holder, holder.adView)

    fun attachDraw(holder: DrawAdHolder) = attach(holder, holder.adView)

    /** Puts the ad's view into the entry's container, filling it; either may not be there yet. */
    private fun attach(entry: AdEntry, view: View?) {
        val container = entry.container ?: return
        if (view == null) return
        (view.parent as? ViewGroup)?.removeView(view)
        container.removeAllViews()
        container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    companion object {
        @JvmStatic
        fun notifyLoaded(manager: AdManager, entry: AdEntry) = manager.sendEvent(entry, mapOf("event" to "loaded"))

        @JvmStatic
        fun notifyClicked(manager: AdManager, entry: AdEntry) = manager.sendEvent(entry, mapOf("event" to "click"))

        @JvmStatic
        fun notifyShown(manager: AdManager, entry: AdEntry) = manager.sendEvent(entry, mapOf("event" to "show"))

        @JvmStatic
        fun onAdInteraction(manager: AdManager, entry: AdEntry) = manager.sendEvent(entry, mapOf("event" to "interaction"))

        @JvmStatic
        fun onAdDismiss(manager: AdManager, entry: AdEntry) = manager.sendEvent(entry, mapOf("event" to "dismiss"))
    }

    /** A loaded ad; [container] is the platform view's while Flutter shows the ad. */
    open class AdEntry(@JvmField val id: String, @JvmField var container: ViewGroup? = null)

    class BannerAdHolder(id: String, @JvmField val requestId: String) : AdEntry(id) {
        @JvmField
        var wrapper: TTNativeExpressAd? = null
    }

    class FeedAdHolder(id: String, @JvmField val requestId: String) : AdEntry(id) {
        @JvmField
        var ad: U_2? = null

        @JvmField
        var adView: View? = null

        @JvmField
        var sizeReported = false
    }

    class DrawAdHolder(id: String, @JvmField val requestId: String) : AdEntry(id) {
        @JvmField
        var ad: NativeAdBridge? = null

        @JvmField
        var adView: View? = null

        @JvmField
        var sizeReported = false
    }

    class FullScreenAdHolder(id: String, @JvmField val requestId: String) : AdEntry(id) {
        @JvmField
        var ad: FullscreenAdWrapper? = null
    }

    class RewardAdHolder(id: String, @JvmField val requestId: String) : AdEntry(id) {
        @JvmField
        var ad: RewardAdWrapper? = null
    }
}
