/*
 * Wraps a FrameLayout as a Flutter platform view and, on construction, looks up the ad entry for
 * adId in the ad manager and stores the container on it. Banner entries get interaction and
 * dislike listeners, and their express view is moved into the container. Feed and draw entries are
 * handed to the manager's attachFeed and attachDraw, which receive the entry already carrying this
 * container. dispose empties the container and unlinks it from the entry, leaving the entry in the
 * manager's map.
 */
package ad.flutter.bridge

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.flutter.plugin.platform.PlatformView

/**
 * PlatformView (native container) that hosts the view of a loaded ad.
 */
class AdPlatformView(
    context: Context,
    private val adId: String,
    adType: String?,
    width: Int,
    height: Int,
    private val adManager: AdManager
) : PlatformView {
    /**
     * Layout params are set only when both sizes are positive; with a 0 from the factory, the
     * FrameLayout has no explicit params and the host sizes it.
     */
    private val container = FrameLayout(context).apply {
        if (width > 0 && height > 0) {
            layoutParams = FrameLayout.LayoutParams(width, height)
        }
    }

    init {
        val entry = adManager.entries[adId]
        if (entry == null) {
            adManager.logger.invoke("warn", "attachAdView failed: adId not found: $adId", "ad")
        } else {
            // The container is stored before the type branch, so every supported holder type
            // carries it into the attach step.
            entry.container = container
            when (entry) {
                is AdManager.BannerAdHolder -> {
                    val activity = adManager.activityProvider()
                    val bannerAd = entry.wrapper
                    if (activity == null || bannerAd == null) {
                        adManager.logger.invoke("warn", "attachBannerView failed: missing activity or ad", "ad")
                    } else {
                        bannerAd.setExpressInteractionListener(BannerAdBinding(adManager, entry))
                        bannerAd.setDislikeCallback(activity, BannerDislikeListener(adManager, entry))
                        val view = bannerAd.getExpressAdView()
                        // The view is detached from any earlier parent because addView throws for
                        // a view that still has one; clearing the container leaves only this ad
                        // view.
                        if (view != null) {
                            (view.parent as? ViewGroup)?.removeView(view)
                            entry.container?.removeAllViews()
                            // MATCH_PARENT for both sides, so the ad view fills the container.
                            entry.container?.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                        }
                    }
                }
                is AdManager.FeedAdHolder -> adManager.attachFeed(entry)
                is AdManager.DrawAdHolder -> adManager.attachDraw(entry)
                else -> adManager.logger.invoke("warn", "attachAdView unsupported for adType=$adType", "ad")
            }
        }
    }

    override fun getView(): View = container

    override fun dispose() {
        // Detach the ad's view from the container; the ad entry itself is kept.
        val entry = adManager.entries[adId]
        // Only the container's children and the entry's link to it are cleared; the ad entry
        // itself stays registered under adId.
        entry?.container?.removeAllViews()
        entry?.container = null
    }
}
