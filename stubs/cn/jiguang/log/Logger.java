// Replacement for the JiGuang core's logger (cn.jiguang.* is not served under these names): it
// writes to Android's log.
package cn.jiguang.log;

import android.util.Log;

public final class Logger {
    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }
}
