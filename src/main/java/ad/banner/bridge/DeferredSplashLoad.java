/*
 * Packs a splash load's arguments into a Runnable so the load can run later, such as on a worker
 * thread. When it runs, it passes them unchanged to SplashHolder.load.
 */
package ad.banner.bridge;

import android.content.Context;

/** A splash load run on the worker thread. */
public final class DeferredSplashLoad implements Runnable {
    public final SplashHolder holder;
    public final Context context;
    public final int timeoutMs;
    public final boolean fullScreen;

    public DeferredSplashLoad(SplashHolder holder, Context context, int timeoutMs, boolean fullScreen) {
        this.holder = holder;
        this.context = context;
        this.timeoutMs = timeoutMs;
        this.fullScreen = fullScreen;
    }

    @Override
    public void run() {
        // The holder keeps the fullScreen flag, which later decides how the splash is shown.
        holder.load(context, timeoutMs, fullScreen);
    }
}
