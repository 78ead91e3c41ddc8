/*
 * Runnable that writes one info line through the ad manager's logger with the measured sizes of
 * the decor, the outer container and the splash container, plus the passed layout figures. Sizes
 * are read when run executes, so a view not yet laid out reports 0x0.
 */
package ad.flutter.bridge

import android.view.ViewGroup
import android.widget.FrameLayout

/** Logs the sizes of the splash layout views. */
class SplashLayoutLogger(
    private val decor: ViewGroup?,
    private val container: FrameLayout,
    private val splashContainer: FrameLayout,
    private val footerHeight: Int,
    private val minAdHeight: Int,
    private val gdtEnabled: Boolean,
    private val compensation: Int,
    private val adManager: AdManager
) : Runnable {
    override fun run() {
        // A null decor prints as "nullxnull" in the decor field.
        val msg = "splash layout: " +
            "decor=${decor?.width}x${decor?.height}, " +
            "container=${container.width}x${container.height}, " +
            "splash=${splashContainer.width}x${splashContainer.height}, " +
            "footer=$footerHeight, minAdHeight=$minAdHeight, gdt=$gdtEnabled, " +
            "compensation=$compensation"
        adManager.logger.invoke("info", msg, "ad")
    }
}
