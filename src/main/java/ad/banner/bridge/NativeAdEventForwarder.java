/*
 * Listens to a NativeAdHolder's native ad for both ad events and media events. Clicks and
 * exposures are forwarded to the holder's callback as SparseArray events with codes 1009 and 1008.
 * Ad errors, status changes and every video callback send nothing, and several video callbacks
 * only read the holder's tag.
 */
package ad.banner.bridge;

import android.util.SparseArray;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.comm.util.AdError;

import events.AdEventFactory;

public final class NativeAdEventForwarder implements NativeADEventListener, NativeADMediaListener {

    public final NativeAdHolder holder;

    public NativeAdEventForwarder(NativeAdHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onADClicked() {
        if (holder.callback != null) {
            SparseArray array = new SparseArray<>();
            // Skipped when callback is null, as with every forwarded event.
            AdEventFactory.fill(1009, array, -99999987, -99999985, Void.class);
            holder.callback.apply(array);
        }
    }

    @Override
    public void onADError(final AdError error) {

    }

    @Override
    public void onADExposed() {
        // Uses the same extra arguments as the click event, and differs only in code 1008.
        if (holder.callback != null) {
            SparseArray array = new SparseArray<>();
            AdEventFactory.fill(1008, array, -99999987, -99999985, Void.class);
            holder.callback.apply(array);
        }
    }

    @Override
    public void onADStatusChanged() {}

    @Override
    public void onVideoInit() {
        String tag = holder.tag;
    }

    @Override
    public void onVideoLoading() {
        String tag = holder.tag;
    }

    @Override
    public void onVideoReady() {
        String tag = holder.tag;
    }

    @Override
    public void onVideoLoaded(int videoDuration) {
        String tag = holder.tag;
    }

    @Override
    public void onVideoStart() {
        String tag = holder.tag;
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoStop() {
        String tag = holder.tag;
    }

    @Override
    public void onVideoCompleted() {
    }

    @Override
    public void onVideoError(AdError error) {
    }

    @Override
    public void onVideoClicked() {
        String tag = holder.tag;
    }

    @Override
    public void onVideoResume() {
    }
}
