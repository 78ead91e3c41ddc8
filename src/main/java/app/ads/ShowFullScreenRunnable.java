/*
 * Carries a showAd call for the given activity, so the handler can post it with
 * TaskRunner.runOnMain when asyncMode is set.
 */
package app.ads;

import android.app.Activity;

public final class ShowFullScreenRunnable implements Runnable {
    public final FullScreenVideoLoader.FullScreenVideoHandler holder;
    public final Activity activity;

    public ShowFullScreenRunnable(final FullScreenVideoLoader.FullScreenVideoHandler holder, final Activity activity) {
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void run() {
        holder.showAd(activity);
    }
}
