package ad.banner.bridge;

import app.ads.TaskRunner;
import android.app.Activity;
import android.content.Context;
import android.os.StrictMode;
import android.util.Log;


import com.qq.e.ads.LiteAbstractAD;


import thread.PriorityThreadFactory;

/**
 * One Runnable carrying one of several jobs picked by kind. target and payload are cast to the
 * types that kind needs, so a mismatched pair fails with ClassCastException only when run()
 * executes.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                InterstitialAdWrapper interstitialAdWrapper = (InterstitialAdWrapper) this.target;
                Context context = (Context) this.payload;
                interstitialAdWrapper.loadAD(context);
                // saveSampledKey runs only after loadAD returns normally, tagged with this class's
                // name.
                TaskRunner.saveSampledKey(context, DispatchRunnable2.class.getName());
                return;
            }
            case 1: {
                PriorityThreadFactory priorityThreadFactory = (PriorityThreadFactory) this.target;
                // Daemon threads get a policy that kills the process on network access from this
                // thread. It is set before the payload runs so the payload is covered.
                if (priorityThreadFactory.daemon) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Any Throwable from the payload is caught here and not rethrown.
                try {
                    ((Runnable) this.payload).run();
                } catch (Throwable throwable) {
                    priorityThreadFactory.priority.getClass();
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                    }
                }
                return;
            }
            default: {
                // Every kind other than 0 and 1 lands here. Nothing is shown when no ad is loaded.
                Activity activity = (Activity) this.payload;
                RewardVideoHolder rewardVideoHolder = (RewardVideoHolder) this.target;
                if (rewardVideoHolder.ad != null) {
                    // A bidding loader sets the ad's own eCPM as its bid eCPM before the ad is
                    // shown.
                    if (rewardVideoHolder.loader.isBidding()) {
                        LiteAbstractAD ad = rewardVideoHolder.ad;
                        ad.setBidECPM(ad.getECPM());
                    }
                    rewardVideoHolder.ad.showAD(activity);
                }
                return;
            }
        }
    }



    /**
     * kind must match the types run() casts to: 0 takes an InterstitialAdWrapper and a Context, 1
     * a PriorityThreadFactory and a Runnable, other values a RewardVideoHolder and an Activity.
     */
    public DispatchRunnable2(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
