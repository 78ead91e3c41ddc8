package app.ads;

import android.content.Context;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import adapter.NativeAdInitializer;
import request.AdRequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Turns the SDK's native ad load result into one callback Function per ad and hands the list to
 * initializer.
 */
public final class NativeAdLoadListener implements KsLoadManager.NativeAdListener {
    public final NativeAdLoader loader;
    public final NativeAdInitializer initializer;
    public final Context ctx;
    public final AdRequestParams params;

    public NativeAdLoadListener(NativeAdLoader loader, NativeAdInitializer initializer, Context ctx, AdRequestParams params) {
        this.loader = loader;
        this.initializer = initializer;
        this.ctx = ctx;
        this.params = params;
    }

    @Override
    public void onError(int code, String msg) {
        this.initializer.onLoadFailed(code, msg);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> ads) {
        // A null or empty list becomes error 80001, the same code NativeAdLoader uses for an
        // invalid slot id.
        if (ads != null && !ads.isEmpty()) {
            ArrayList<Function> funcs = new ArrayList<>();
            for (KsNativeAd nativeAd : ads) {
                // 创建适配器
                Function function = this.initializer.createFunction();
                // The adapter object is not stored here; only its function is kept.
                new NativeAdAdapter(this.ctx, nativeAd, this.params, function, this.initializer, loader.asyncMode);
                funcs.add(function);
            }
            // Functions are in the SDK's list order, one per ad.
            this.initializer.onAdsLoaded(funcs);
        } else {
            this.initializer.onLoadFailed(80001, "返回广告位列表空");
        }
    }
}
