package app.ads;

import java.util.concurrent.Callable;

/**
 * Lets getLlsid() go through TaskRunner.submit, with its result returned as a Future.
 */
public final class FeedExtraInfoCallable implements Callable {
    public final BannerFeedNativeLoader.FeedAdLoader loader;
    public FeedExtraInfoCallable(BannerFeedNativeLoader.FeedAdLoader loader) {
        this.loader = loader;
    }
    @Override
    public Object call() {
        return loader.getLlsid();
    }
}
