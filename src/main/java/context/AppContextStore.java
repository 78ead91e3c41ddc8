/*
 * Holds a process-wide Context and a Boolean flag in mutable static fields.
 */
package context;

import android.content.Context;

/**
 * 全局持有的 Context 与标志位。
 */
public class AppContextStore {

    public static Context appContext;

    public static Boolean enabledFlag;
}
