/*
 * Calls permitUnsafeIntentLaunch on a VmPolicy.Builder inside a separate non-inlined method and
 * returns its result.
 */
package util.compat;

import android.os.StrictMode;

import androidx.annotation.DoNotInline;

public abstract class StrictModeCompat {
    @DoNotInline
    public static StrictMode.VmPolicy.Builder permitUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
