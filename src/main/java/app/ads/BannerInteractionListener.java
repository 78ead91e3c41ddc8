/*
 * Relays banner interaction callbacks to the holder's callback function: click, show and close
 * each build an event with AdEventFactory.fill, using ids 1009, 1008 and 1014, then pass it to
 * callback.apply. Nothing is sent while the holder's callback is null, and show errors produce no
 * event.
 */
package app.ads;

import android.util.SparseArray;

import com.kwad.sdk.api.KsBannerAd;
import base.AdCallbackBase;
import events.AdEventFactory;

/**
 * banner交互监听
 */
public final class BannerInteractionListener implements KsBannerAd.BannerAdInteractionListener {

    public final BannerFeedNativeLoader.BannerAdHolder holder;

    public BannerInteractionListener(BannerFeedNativeLoader.BannerAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAdClicked() {
        // The holder is read through its AdCallbackBase base, where the callback field lives.
        AdCallbackBase holder = this.holder;
        if (holder.callback != null) {
            // Each event gets its own new array, so entries from one call never carry into the
            // next.
            SparseArray params = new SparseArray();
            AdEventFactory.fill(1009, params, -99999987, -99999985, Void.class);
            holder.callback.apply(params);
        }
    }

    @Override
    public void onAdShowError(int code, String message) {

    }

    @Override
    public void onAdShow() {
        AdCallbackBase holder = this.holder;
        if (holder.callback != null) {
            SparseArray params = new SparseArray();
            AdEventFactory.fill(1008, params, -99999987, -99999985, Void.class);
            holder.callback.apply(params);
        }
    }

    @Override
    public void onAdClose() {
        AdCallbackBase holder = this.holder;
        if (holder.callback != null) {
            SparseArray params = new SparseArray();
            AdEventFactory.fill(1014, params, -99999987, -99999985, Void.class);
            holder.callback.apply(params);
        }
    }
}
