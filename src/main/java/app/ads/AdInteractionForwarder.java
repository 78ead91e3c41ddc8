/*
 * Forwards the SDK's native ad interaction callbacks to a NativeAdAdapter. Clicks and impressions
 * become notifyAdClicked and notifyAdShow calls, and the download tips dialog events are ignored.
 */
package app.ads;

import android.content.DialogInterface;
import android.view.View;

import com.kwad.sdk.api.KsNativeAd;

public final class AdInteractionForwarder implements KsNativeAd.AdInteractionListener {
    /**
     * Adapter that receives both forwarded events; it is fixed at construction.
     */
    public final NativeAdAdapter holder;

    public AdInteractionForwarder(NativeAdAdapter holder) {
        this.holder = holder;
    }

    @Override
    public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
        // The supplied click listener is never used, and the method returns false every time.
        return false;
    }

    @Override
    public void onAdClicked(View view, KsNativeAd nativeAd) {
        this.holder.notifyAdClicked();
    }

    @Override
    public void onAdShow(KsNativeAd nativeAd) {
        this.holder.notifyAdShow();
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }
}
