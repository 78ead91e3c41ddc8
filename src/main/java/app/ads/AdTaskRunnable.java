/*
 * Adapts an AdLoadCallback to Runnable, so run() calls its load() on whichever thread executes it.
 */
package app.ads;

public final class AdTaskRunnable implements Runnable{
    public final BannerFeedNativeLoader.AdLoadCallback task;

    public AdTaskRunnable(BannerFeedNativeLoader.AdLoadCallback task) {
        this.task = task;
    }

    @Override
    public void run(){
        task.load();
    }
}
