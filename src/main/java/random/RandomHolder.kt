package random

import android.os.Build
import java.io.Serializable
import platformrandom.PlatformRandomSource
import sdkinfo.AndroidVersion

/**
 * Base type for random generators; its companion is the shared default instance.
 */
public abstract class RandomHolder {

    /**
     * Shared default instance.
     */
    public companion object : RandomHolder(), Serializable {

        /**
         * Chosen once: the thread-local source below SDK 34, the platform source otherwise
         * (also when the SDK version is unknown).
         */
        @JvmField
        public val source: RandomSource = run {
            // This is evaluated once, when the companion initializes, so a later change in the
            // reported version never switches the source.
            val sdkVersion = AndroidVersion.sdkVersion
            if (sdkVersion != null && sdkVersion < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                RandomProvider()
            } else {
                PlatformRandomSource()
            }
        }
    }
}
