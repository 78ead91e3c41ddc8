/*
 * Forwards the SDK's interaction callbacks for a loaded full-screen video to the handler's
 * callback function. Each of the six callbacks fills a fresh SparseArray through
 * AdEventFactory.fill with its own event code and passes it to owner.holder.callback.apply; when
 * that function is null the event is dropped. The callback is looked up through the attaching load
 * listener at event time.
 */
package app.ads;

import android.util.SparseArray;

import com.kwad.sdk.api.KsFullScreenVideoAd;

import events.AdEventFactory;

public final class FullScreenAdListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    /**
     * The load listener that attached this object; only its holder field is used.
     */
    public final FullScreenLoadListener owner;

    public FullScreenAdListener(final FullScreenLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClicked() {

        if (owner.holder.callback != null) {
            final SparseArray parameters = new SparseArray();
            AdEventFactory.fill(1009, parameters, -99999987, -99999985, Void.class);
            owner.holder.callback.apply(parameters);
        }
    }

    @Override
    public final void onPageDismiss() {

        if (owner.holder.callback != null) {
            final SparseArray parameters = new SparseArray();
            AdEventFactory.fill(1014, parameters, -99999987, -99999985, Void.class);
            owner.holder.callback.apply(parameters);
        }
    }

    @Override
    public final void onSkippedVideo() {

        if (owner.holder.callback != null) {
            final SparseArray parameters = new SparseArray();
            AdEventFactory.fill(1037, parameters, -99999987, -99999985, Void.class);
            owner.holder.callback.apply(parameters);
        }
    }

    @Override
    public final void onVideoPlayEnd() {

        if (owner.holder.callback != null) {
            final SparseArray parameters = new SparseArray();
            AdEventFactory.fill(1026, parameters, -99999987, -99999985, Void.class);
            owner.holder.callback.apply(parameters);
        }
    }

    @Override
    public final void onVideoPlayError(final int code, final int extra) {

        // The SDK's error code and extra value are not put into the map, so only event code 1021
        // reaches the callback.
        if (owner.holder.callback != null) {
            final SparseArray parameters = new SparseArray();
            AdEventFactory.fill(1021, parameters, -99999987, -99999985, Void.class);
            owner.holder.callback.apply(parameters);
        }
    }

    @Override
    public final void onVideoPlayStart() {

        if (owner.holder.callback != null) {
            final SparseArray parameters = new SparseArray();
            AdEventFactory.fill(1008, parameters, -99999987, -99999985, Void.class);
            owner.holder.callback.apply(parameters);
        }
    }
}
