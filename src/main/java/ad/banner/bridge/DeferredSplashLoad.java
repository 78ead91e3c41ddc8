package ad.banner.bridge;

import android.content.Context;

/** A splash load run on the worker thread. */
public final class DeferredSplashLoad implements Runnable {
    public final ExpressAdHolder proxy;
    public final Context context;
    public final int timeoutMs;
    public final boolean flag;

    public DeferredSplashLoad(ExpressAdHolder proxy, Context context, int timeoutMs, boolean flag) {
        this.proxy = proxy;
        this.context = context;
        this.timeoutMs = timeoutMs;
        this.flag = flag;
    }

    @Override
    public void run() {
        proxy.load(context, timeoutMs, flag);
    }
}
