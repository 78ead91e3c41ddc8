/*
 * Insets listener that returns a copy of the window insets with the navigation-bar part zeroed, so
 * the view receives no padding for that bar.
 */
package ad.flutter.bridge

import android.graphics.Insets
import android.os.Build
import android.view.View
import android.view.WindowInsets

/** Removes the navigation bar insets from the applied window insets. */
class NavBarInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        // On API 30 and later, navigation-bar insets are zeroed both as visible and as ignoring
        // visibility, so a hidden bar also reports nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return WindowInsets.Builder(insets)
                .setInsets(WindowInsets.Type.navigationBars(), Insets.NONE)
                .setInsetsIgnoringVisibility(WindowInsets.Type.navigationBars(), Insets.NONE)
                .build()
        }
        // Older releases lack typed insets, so only the bottom system-window inset is cleared,
        // e.g. left 0, top 63, right 0, bottom 126 becomes bottom 0; a bar on a side keeps its
        // inset.
        @Suppress("DEPRECATION")
        return insets.replaceSystemWindowInsets(
            insets.systemWindowInsetLeft,
            insets.systemWindowInsetTop,
            insets.systemWindowInsetRight,
            0
        )
    }
}
