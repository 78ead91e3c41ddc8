package ad.banner.bridge;

import app.ads.TaskRunner;
import android.app.Activity;
import android.content.Context;



/**
 * Runs one of several tasks, chosen by kind. 0 loads a full-screen ad and any other value shows an
 * interstitial.
 */
public final class DispatchRunnable implements Runnable {
    // selects which task run() performs
    public final int kind;
    public final Object arg;
    public final Object target;

    /**
     * In this constructor the first argument becomes target and the second becomes arg.
     */
    public DispatchRunnable(Object target, Object arg, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }




    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                InterstitialAdHolder holder = (InterstitialAdHolder) target;
                Context context = (Context) arg;
                holder.loadFullScreenAd(context);
                // The task is tracked only after the load call has returned.
                TaskRunner.saveSampledKey(context, DispatchRunnable.class.getName());
                return;
            default:
                Activity activity = (Activity) arg;
                InterstitialAdWrapper adWrapper = (InterstitialAdWrapper) target;
                // Shows only when an ad is held and the activity is not finishing.
                if (adWrapper.interstitialAD != null && !activity.isFinishing()) {
                    adWrapper.interstitialAD.show(activity);
                }
        }
    }

}
