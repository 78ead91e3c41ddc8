/*
 * Runnable that defers a BannerFeedNativeLoader load: the only constructor stores the loader,
 * context and request params, and run calls load with the application context, then records this
 * class name through TaskRunner.saveSampledKey.
 */
package app.ads;

import android.content.Context;

import request.AdRequestParams;

// mode 0：加载广告
public final class DeferredTask implements Runnable {
    /**
     * Selects the branch in run; always 0, since the only constructor sets it.
     */
    public final int mode;
    public final Object source;
    public final Object payload;
    public final Object carrier;

    public DeferredTask(BannerFeedNativeLoader loader, Context context, AdRequestParams params) {
        this.mode = 0;
        this.source = loader;
        this.carrier = context;
        this.payload = params;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Context context = (Context) this.carrier;
                Context appContext = context.getApplicationContext();
                ((BannerFeedNativeLoader) this.source).load(appContext, (AdRequestParams) this.payload);
                TaskRunner.saveSampledKey(context.getApplicationContext(), DeferredTask.class.getName());
                return;
            default:
                return;
        }
    }
}
