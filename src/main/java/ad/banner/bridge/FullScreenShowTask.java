/*
 * Wraps showing a holder's loaded full-screen video as a Runnable meant for the main thread.
 */
package ad.banner.bridge;

import android.app.Activity;

/** Shows a loaded full-screen video on the main thread. */
public final class FullScreenShowTask implements Runnable {
    public final InterstitialAdHolder holder;
    public final Activity activity;

    public FullScreenShowTask(InterstitialAdHolder holder, Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The ad is read when the task runs, not when it is queued, so a holder with no ad at that
        // moment shows nothing.
        if (holder.interstitialAd != null) {
            holder.interstitialAd.showFullScreenAD(activity);
        }
    }
}
