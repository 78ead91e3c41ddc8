package overlay

import android.view.WindowManager

/**
 * Applies the screenshot setting on the UI thread: with [screenshotOn] (the screenshot protection
 * is on) the window is secure, so it can't be captured and shows blank among the recent apps.
 * [kind] is the id that the settings reload posts it with (3).
 */
class OverlayTask(private val holder: OverlayHolder, private val screenshotOn: Boolean, val kind: Int) : Runnable {
    override fun run() {
        val window = holder.activity?.window ?: return
        if (screenshotOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }
}
