/*
 * Lazily builds a single ScopedContext and returns that same holder on every later call.
 */
package context;

import android.content.Context;

/**
 * ScopedContext 的单例提供器，优先使用 Application Context 构造
 */
public class ScopedContextProvider {

    /**
     * 单例实例
     */
    public static final ScopedContextProvider INSTANCE = new ScopedContextProvider();

    /**
     * 已构造好的 holder，首次 getOrCreate 后复用
     */
    public ScopedContext holder = null;

    public static ScopedContext getOrCreate(Context context) {
        ScopedContextProvider provider = INSTANCE;
        ScopedContext result;
        // Locking INSTANCE lets concurrent first calls build only one holder.
        synchronized (provider) {
            if (provider.holder == null) {
                // The first caller's context decides the holder, with its application context
                // preferred; later arguments are ignored.
                Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                provider.holder = new ScopedContext(appContext);
            }
            result = provider.holder;
        }
        return result;
    }
}
