/*
 * Forwards native ad video playback callbacks to a NativeAdAdapter. Start, complete and error are
 * passed on, while pause, ready and resume are ignored.
 */
package app.ads;

import com.kwad.sdk.api.KsNativeAd;

public final class VideoPlayForwarder implements KsNativeAd.VideoPlayListener {
    /**
     * All three forwarded callbacks go to this adapter, which is fixed at construction.
     */
    public final NativeAdAdapter holder;

    public VideoPlayForwarder(NativeAdAdapter holder) {
        this.holder = holder;
    }

    @Override
    public void onVideoPlayComplete() {
        this.holder.notifyVideoPlayComplete();
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // Only extra goes into the message, and code is passed as the code: (1, -1004) gives "Android
        // MediaPlay Error Code :-1004".
        String message = "Android MediaPlay Error Code :" + extra;
        this.holder.notifyVideoPlayError(code, message);
    }

    @Override
    public void onVideoPlayPause() {
    }

    @Override
    public void onVideoPlayReady() {
    }

    @Override
    public void onVideoPlayResume() {
    }

    @Override
    public void onVideoPlayStart() {
        this.holder.notifyVideoPlayStart();
    }
}
