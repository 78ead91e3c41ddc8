/*
 * Forwards feed-ad interaction events from the KsFeedAd SDK to the loader's callback. Click, show
 * and dislike each build a fresh SparseArray, fill it through AdEventFactory with an event code
 * and pass it to callback.apply. The two download-tips events are ignored.
 */
package app.ads;

import android.util.SparseArray;

import com.kwad.sdk.api.KsFeedAd;

import base.AdCallbackBase;
import events.AdEventFactory;

public final class FeedAdInteractionListener implements KsFeedAd.AdInteractionListener {

    public final BannerFeedNativeLoader.FeedAdLoader loader;

    public FeedAdInteractionListener(BannerFeedNativeLoader.FeedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdClicked() {
        // The loader is read through its AdCallbackBase type to reach the callback field; when
        // that is null, the event is dropped.
        AdCallbackBase callback = this.loader;
        if (callback.callback != null) {
            SparseArray array = new SparseArray<>();
            // Only the first code differs per handler: 1009 here, 1008 for show, 1014 for dislike.
            AdEventFactory.fill(1009, array, -99999987, -99999985, Void.class);
            callback.callback.apply(array);
        }
    }

    @Override
    public void onAdShow() {
        AdCallbackBase callback = this.loader;
        if (callback.callback != null) {
            SparseArray array = new SparseArray<>();
            AdEventFactory.fill(1008, array, -99999987, -99999985, Void.class);
            callback.callback.apply(array);
        }
    }

    @Override
    public void onDislikeClicked() {
        AdCallbackBase callback = this.loader;
        if (callback.callback != null) {
            SparseArray array = new SparseArray<>();
            AdEventFactory.fill(1014, array, -99999987, -99999985, Void.class);
            callback.callback.apply(array);
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }
    @Override
    public void onDownloadTipsDialogDismiss() {

    }
}
