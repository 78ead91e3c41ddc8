/*
 * Turns splash ad interaction callbacks into events sent through the holder's callback function.
 * Each handled callback builds a fresh SparseArray with AdEventFactory.fill and one event id, 1019
 * for skip, 1011 for show end, 1017 for show error, 1009 for click and 1008 for show start, then
 * applies it. Nothing is sent while the callback is null, and the three download tips dialog
 * callbacks do nothing.
 */
package app.ads;

import android.util.SparseArray;

import com.kwad.sdk.api.KsSplashScreenAd;
import base.AdCallbackBase;
import events.AdEventFactory;

/**
 * 开屏广告交互监听
 */
public final class SplashInteractionListener implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    /**
     * The holder that SplashViewInserter passes in when it asks the ad for its view.
     */
    public final SplashAdManager.SplashAdHolder holder;

    public SplashInteractionListener(SplashAdManager.SplashAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSkippedAd() {
        // The holder is read through its AdCallbackBase base, where the callback field lives.
        AdCallbackBase holder = this.holder;
        if (holder.callback != null) {
            SparseArray array = new SparseArray();
            AdEventFactory.fill(1019, array, -99999987, -99999985, Void.class);
            holder.callback.apply(array);
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onAdShowEnd() {
        AdCallbackBase holder = this.holder;
        if (holder.callback != null) {
            SparseArray array = new SparseArray();
            AdEventFactory.fill(1011, array, -99999987, -99999985, Void.class);
            holder.callback.apply(array);
        }
    }

    @Override
    public void onAdShowError(int code, String message) {
        AdCallbackBase holder = this.holder;
        if (holder.callback != null) {
            SparseArray array = new SparseArray();
            AdEventFactory.fill(1017, array, -99999987, -99999985, Void.class);
            // The error path also passes the SDK code and message, with keys 8014 and 8015, to
            // MessageUtils.putCodeAndMessage to fill the same array before it is sent.
            cn.jiguang.commons.MessageUtils.putCodeAndMessage(code, array, 8014, 8015, message);
            // The error event goes out only after the code and message have been added.
            holder.callback.apply(array);
        }
    }

    @Override
    public void onAdClicked() {
        AdCallbackBase holder = this.holder;
        if (holder.callback != null) {
            SparseArray array = new SparseArray();
            AdEventFactory.fill(1009, array, -99999987, -99999985, Void.class);
            holder.callback.apply(array);
        }
    }

    @Override
    public void onAdShowStart() {
        AdCallbackBase holder = this.holder;
        if (holder.callback != null) {
            SparseArray array = new SparseArray();
            AdEventFactory.fill(1008, array, -99999987, -99999985, Void.class);
            holder.callback.apply(array);
        }
    }
}
