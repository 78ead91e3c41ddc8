package app.ads;

import java.util.concurrent.Callable;

/**
 * Lets loadAd() go through TaskRunner.submit, with its result returned as a Future.
 */
public final class AdLoadCallable implements Callable {
    public final BannerFeedNativeLoader.FeedAdLoader loader;
    public AdLoadCallable(BannerFeedNativeLoader.FeedAdLoader loader) {
        this.loader = loader;
    }
    @Override
    public Object call() {
        return loader.getLlsid();
    }
}
