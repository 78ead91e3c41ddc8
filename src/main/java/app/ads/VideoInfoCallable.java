/*
 * Callable that reads one video property from the adapter's native ad, chosen by kind: width,
 * height, URL, or llsid for any other value. A missing ad gives 0 for the sizes and "" for the
 * URL.
 */
package app.ads;

import com.kwad.sdk.api.KsNativeAd;

import java.util.concurrent.Callable;

public final class VideoInfoCallable implements Callable<Object> {
    public final NativeAdAdapter holder;
    // 0 视频宽度，1 视频高度，2 视频地址，其他 llsid
    public final int kind;

    public VideoInfoCallable(NativeAdAdapter holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public Object call() {
        switch (this.kind) {
            case 0:
                KsNativeAd ad = this.holder.nativeAd;
                return ad != null ? ad.getVideoWidth() : 0;
            case 1:
                KsNativeAd ad2 = this.holder.nativeAd;
                return ad2 != null ? ad2.getVideoHeight() : 0;
            case 2:
                NativeAdAdapter adHolder = this.holder;
                // The URL is returned only for video material, so an image ad that is present
                // still yields "".
                if (adHolder.isVideoMaterial()) {
                    KsNativeAd ad3 = adHolder.nativeAd;
                    if (ad3 != null) {
                        return ad3.getVideoUrl();
                    }
                }
                return "";
            default:
                // Any kind outside 0 to 2, including negative values, lands here.
                return this.holder.getLlsid();
        }
    }
}
