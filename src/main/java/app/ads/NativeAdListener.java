/*
 * Bridges the SDK's native-ad interaction callbacks to the owning NativeAdBase's callback
 * function. Shows and clicks each become one event map, filled by AdEventFactory.fill with codes
 * 1008 and 1009, while the two download-tips dialog hooks do nothing.
 */
package app.ads;

import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

import events.AdEventFactory;
import nativead.NativeAdBase;

/**
 * Forwards SDK interaction callbacks to owner.callback as event maps; when that function is null,
 * every callback is dropped.
 */
public final class NativeAdListener implements KsNativeAd.AdInteractionListener {
    /**
     * owner.callback is read at each event, so a callback set after construction still receives
     * later events.
     */
    public final NativeAdBase owner;

    public NativeAdListener(final NativeAdBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdClicked(final View view, final KsNativeAd neutralNativeAd) {
        if (owner.callback != null) {
            final SparseArray parameters = new SparseArray();
            AdEventFactory.fill(1009, parameters, -99999987, -99999985, Void.class);
            owner.callback.apply(parameters);
        }
    }

    @Override
    public final void onDownloadTipsDialogDismiss() {

    }

    @Override
    public final void onDownloadTipsDialogShow() {

    }

    /**
     * Returns false on every call and never uses the click listener.
     */
    @Override
    public final boolean handleDownloadDialog(DialogInterface.OnClickListener clickListener) {
        return false;
    }

    @Override
    public final void onAdShow(final KsNativeAd neutralNativeAd) {
        if (owner.callback != null) {
            final SparseArray parameters = new SparseArray();
            AdEventFactory.fill(1008, parameters, -99999987, -99999985, Void.class);
            owner.callback.apply(parameters);
        }
    }
}
