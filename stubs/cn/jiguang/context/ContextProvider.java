// Replacement for the JiGuang core's context holder (cn.jiguang.* is not served under these
// names): the application context that the core's init (event 23) keeps; null before it.
package cn.jiguang.context;

import android.content.Context;

public final class ContextProvider {
    private static volatile Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }
}
