/*
 * Maps two function codes onto the native ad's video play reports: 8165 reports play start and
 * 8168 reports play end. Every code returns null, and a null ad turns both reports into no-ops.
 */
package app.ads;

import android.util.SparseArray;

import com.kwad.sdk.api.KsNativeAd;

import core.BaseFunctionHandler;

public class NativeAdVideoReporter extends BaseFunctionHandler {
    public final KsNativeAd nativeAd;

    public NativeAdVideoReporter(KsNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public final SparseArray get() {
        return null;
    }

    @Override
    public final Object applyFunction(int code, SparseArray params, Class returnType) {
        KsNativeAd ad = this.nativeAd;
        if (code == 8165) {
            if (ad != null) {
                ad.reportAdVideoPlayStart();
            }
        } else {
            // Any code other than 8165 and 8168 returns here without touching the ad.
            if (code != 8168) {
                return null;
            }
            if (ad != null) {
                ad.reportAdVideoPlayEnd();
            }
        }
        return null;
    }
}
