package sdkinfo

import android.os.Build

/**
 * The Android SDK version the app runs on.
 */
public object AndroidVersion {

    public val sdkVersion: Int? = Build.VERSION.SDK_INT
}
