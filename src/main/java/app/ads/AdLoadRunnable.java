/*
 * Wraps a FeedAdLoader so its load() can be handed to an executor or handler as a Runnable.
 */
package app.ads;

public final class AdLoadRunnable  implements Runnable{
    public final BannerFeedNativeLoader.FeedAdLoader loader;

    public AdLoadRunnable(BannerFeedNativeLoader.FeedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run(){
        loader.load();
    }
}
