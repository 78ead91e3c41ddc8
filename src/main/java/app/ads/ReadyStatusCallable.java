/*
 * Computes the handler's ready status on the thread that runs it: 2 when an ad is held and
 * isAdEnable() is true, otherwise 4, matching the inline branch.
 */
package app.ads;

import com.kwad.sdk.api.KsFullScreenVideoAd;

import java.util.concurrent.Callable;

public final class ReadyStatusCallable implements Callable {
    public final FullScreenVideoLoader.FullScreenVideoHandler holder;

    public ReadyStatusCallable(final FullScreenVideoLoader.FullScreenVideoHandler holder) {
        this.holder = holder;
    }

    @Override
    public final Object call() {
        final KsFullScreenVideoAd videoAd = holder.videoAd;
        return (videoAd != null && videoAd.isAdEnable()) ? 2 : 4;
    }
}
