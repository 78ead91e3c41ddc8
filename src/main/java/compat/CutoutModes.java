/*
 * Sets the display-cutout layout mode on the caller's LayoutParams object in place. Each method
 * overwrites whatever mode was set before and returns nothing.
 */
package compat;

import android.view.WindowManager;

public abstract class CutoutModes {
    public static void enableShortEdgesCutout(WindowManager.LayoutParams windowAttributes) {
        windowAttributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void enableAlwaysCutout(WindowManager.LayoutParams windowAttributes) {
        windowAttributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
