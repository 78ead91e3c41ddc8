/*
 * Builds a KsScene from AdRequestParams and asks the SDK load manager for either config feed ads
 * or native ads. It passes a listener that reports back to the NativeAdInitializer. The slot id is
 * parsed first, and the width comes from the params or from the screen. Config feed requests
 * return before the rotate extra is read.
 */
package app.ads;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.NativeAdExtraData;

import adapter.NativeAdInitializer;
import request.AdRequestParams;

import java.util.Map;

public class NativeAdLoader {
    /**
     * Nothing in this class sets or reads it; NativeAdLoadListener passes it on to each
     * NativeAdAdapter it creates.
     */
    public boolean asyncMode;

    /**
     * Errors reach initializer only for an invalid slot id. If getLoadManager() returns null, the
     * method returns without calling initializer.
     */
    public final void loadAd(Context ctx, AdRequestParams params, NativeAdInitializer initializer) {
        long id;
        try {
            // Any exception here, such as a NumberFormatException for text like "12a" or for a
            // null id, ends in the 80001 failure before any scene is built.
            id = Long.valueOf(params.getSlotId());
        } catch (Exception e) {
            initializer.onLoadFailed(80001, "代码位不合法");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(id).adNum(params.getAdCount());
        SceneBuilderUtil.applyQueryInfo(builder, params);
        if (ctx != null) {
            // The screen width is the default, and an explicit pixel width wins over dp. With a
            // null ctx, no width is set on the builder at all.
            int width = ctx.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
            if (params.getWidthPx() != 0) {
                width = params.getWidthPx();
            } else if (params.getWidthDp() != 0.0f) {
                // Rounds dp to the nearest pixel: widthDp 360 at density 2.75 gives (int)(990 +
                // 0.5) = 990.
                width = (int) ((ctx.getResources().getDisplayMetrics().density * params.getWidthDp()) + 0.5f);
            }
            builder = builder.width(width);
        }
        if (params.isConfigFeed()) {
            KsScene build = builder.build();
            KsLoadManager mgr = KsAdSDK.getLoadManager();
            if (mgr != null) {
                mgr.loadConfigFeedAd(build, new ConfigFeedAdListener(this, initializer, ctx, params));
                return;
            }
            return;
        }
        Map<String, Object> map = params.extras();
        if (map != null) {
            // Only a Boolean value applies, so a String "true" is ignored. If the SDK call throws,
            // the error is printed and the load goes on without the extra data.
            Object obj = map.get("ksEnableRotate");
            if (obj instanceof Boolean) {
                try {
                    builder.setNativeAdExtraData(new NativeAdExtraData().setEnableRotate(((Boolean) obj).booleanValue()));
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        KsScene build = builder.build();
        KsLoadManager mgr = KsAdSDK.getLoadManager();
        // A null load manager ends the call silently, as in the config feed branch.
        if (mgr != null) {
            mgr.loadNativeAd(build, new NativeAdLoadListener(this, initializer, ctx, params));
        }
    }
}
