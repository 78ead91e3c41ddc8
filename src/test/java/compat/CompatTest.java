/*
 * Checks that each CutoutModes helper writes its display-cutout mode into the given layout params,
 * the second call overwriting the first.
 */
package compat;

import static org.junit.Assert.*;

import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompatTest {

    @Test
    public void cutoutModesSetLayoutMode() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        CutoutModes.enableShortEdgesCutout(params);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, params.layoutInDisplayCutoutMode);
        CutoutModes.enableAlwaysCutout(params);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS, params.layoutInDisplayCutoutMode);
    }
}
