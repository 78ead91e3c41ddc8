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
 * btn.
 */
public final class NativeAdLoadListener implements KsLoadManager.NativeAdListener {
    public final NativeAdLoader loader;
    public final NativeAdInitializer btn;
    public final Context ctx;
    public final AdRequestParams params;

    public NativeAdLoadListener(NativeAdLoader este, NativeAdInitializer btn, Context ctx, AdRequestParams params) {
        this.loader = este;
        this.btn = btn;
        this.ctx = ctx;
        this.params = params;
    }

    @Override
    public void onError(int code, String msg) {
        this.btn.onLoadFailed(code, msg);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> lst) {
        NativeAdInitializer btn1 = this.btn;
        // A null or empty list becomes error 80001, the same code NativeAdLoader uses for an
        // invalid slot id.
        if (lst != null && !lst.isEmpty()) {
            ArrayList<Function> funcs = new ArrayList<>();
            for (KsNativeAd nativeAd : lst) {
                // 创建适配器
                Function apply = btn1.createFunction();
                // The adapter object is not stored here; only apply is kept.
                new NativeAdAdapter(this.ctx, nativeAd, this.params, apply, this.btn, loader.asyncMode);
                funcs.add(apply);
            }
            // Functions are in the SDK's list order, one per ad.
            this.btn.onAdsLoaded(funcs);
        } else {
            this.btn.onLoadFailed(80001, "返回广告位列表空");
        }
    }
}
