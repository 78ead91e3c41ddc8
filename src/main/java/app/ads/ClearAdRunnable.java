/*
 * Detaches the interaction listener from the holder's loaded full-screen ad and drops the
 * handler's reference to it. These are the same steps the handler runs inline for command 8109,
 * and nothing happens when no ad is held.
 */
package app.ads;

import com.kwad.sdk.api.KsFullScreenVideoAd;

public final class ClearAdRunnable implements Runnable {
    public final FullScreenVideoLoader.FullScreenVideoHandler holder;

    public ClearAdRunnable(final FullScreenVideoLoader.FullScreenVideoHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        final FullScreenVideoLoader.FullScreenVideoHandler holder = this.holder;
        final KsFullScreenVideoAd videoAd = holder.videoAd;
        if (videoAd != null) {
            videoAd.setFullScreenVideoAdInteractionListener(null);
            holder.videoAd = null;
        }
    }
}
