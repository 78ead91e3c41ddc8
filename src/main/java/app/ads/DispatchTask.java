/*
 * Runs a draw-ad load as a Runnable. The one constructor fixes mode to 0, and run casts the stored
 * loader, context and request back to their types, loads through the application context, then
 * records this class's name with TaskRunner.saveSampledKey.
 */
package app.ads;

import android.content.Context;

import request.AdRequestParams;

public final class DispatchTask implements Runnable {
    // 0 loads a draw ad
    public final int mode;

    /**
     * In mode 0, target is the loader, context a Context and config the request.
     */
    public final Object target;
    public final Object context;
    public final Object config;

    public DispatchTask(final DrawAdLoader loader, final Context context, final AdRequestParams params) {
        mode = 0;
        this.target = loader;
        this.context = context;
        this.config = params;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final Context context = (Context) this.context;
                final Context applicationContext = context.getApplicationContext();
                ((DrawAdLoader) target).loadDrawAd(applicationContext, (AdRequestParams) config);
                // The key is saved after loadDrawAd returns, so it is recorded even when the load
                // has already reported a slot-id failure.
                final String key = DispatchTask.class.getName();
                TaskRunner.saveSampledKey(context.getApplicationContext(), key);
            }
            break;
        }
    }
}
