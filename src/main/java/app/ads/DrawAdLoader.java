/*
 * Starts one draw-ad request through the SDK load manager. loadDrawAd parses the slot id to a long
 * and builds a scene carrying query info, height, width and ad count. It then hands the SDK the
 * listener of a new DrawAdHolder, which ties that listener back to the same callback so results
 * land there.
 */
package app.ads;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import adapter.DrawAdInitializer;
import request.AdRequestParams;

public class DrawAdLoader {
    public boolean asyncMode;

    public final DrawAdInitializer callback;

    public DrawAdLoader(final DrawAdInitializer callback) {
        this.callback = callback;
    }

    public final void loadDrawAd(final Context context, final AdRequestParams params) {
        final DrawAdInitializer callback = this.callback;
        long longValue;
        try {
            // A non-numeric or null slot id throws here and is reported to the callback with code
            // 80001 instead of starting a request.
            longValue = Long.valueOf(params.getSlotId());
        } catch (Exception ex) {
            callback.onLoadFailed(80001, "代码位ID不合法");
            return;
        }
        final KsScene.Builder builder = new KsScene.Builder(longValue);
        SceneBuilderUtil.applyQueryInfo(builder, params);
        builder.height(params.getHeight());
        builder.width(params.getWidthPx());
        builder.adNum(params.getAdCount());
        final KsScene build = builder.build();
        // asyncMode reaches the listener as its mainThreadMode flag.
        final DrawAdHolder loader = new DrawAdHolder(context, callback, params, asyncMode);
        final KsLoadManager loadManager = KsAdSDK.getLoadManager();
        if (loadManager != null) {
            loadManager.loadDrawAd(build, loader.listener);
            return;
        }
        // With no load manager the request cannot start, so the failure goes straight to the
        // callback when one is set.
        if (loader.callback != null) {
            loader.callback.onLoadFailed(80001, "loadManager is null can not load ads");
        }
    }

    public static class DrawAdHolder {
        public final DrawAdInitializer callback;
        public final DrawAdLoadListener listener;

        public DrawAdHolder(final Context context, final DrawAdInitializer callback, final AdRequestParams params, final boolean mainThreadMode) {
            this.callback = callback;
            this.listener = new DrawAdLoadListener(this, context, params,mainThreadMode);
        }
    }
}
