package app.ads;

import com.bumptech.glide.AdMediaUtils;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import callback.AdErrorCallback;
import request.AdRequestParams;

import java.util.Map;

public abstract class SceneBuilderUtil {
    /**
     * The scene for the request's slot and ad count, with its query info; null, after reporting
     * 80001 to the loader, for a slot id that is no number.
     */
    public static KsScene.Builder newScene(AdRequestParams params, AdErrorCallback loader) {
        long posId;
        try {
            posId = Long.valueOf(params.getSlotId());
        } catch (Exception e) {
            loader.onLoadFailed(80001, "代码位不合法");
            return null;
        }
        KsScene.Builder builder = new KsScene.Builder(posId).adNum(params.getAdCount());
        applyQueryInfo(builder, params);
        return builder;
    }

    /** The SDK's load manager; null, after reporting 80001 to the loader, before the SDK has started. */
    public static KsLoadManager loadManager(AdErrorCallback loader) {
        KsLoadManager manager = KsAdSDK.getLoadManager();
        if (manager == null) {
            loader.onLoadFailed(80001, "loadManager is null can not load ads");
        }
        return manager;
    }

    public static void applyQueryInfo(KsScene.Builder builder, AdRequestParams params) {
        if (builder == null) return;

        // Missing builder, extras or "gm_query_info" leaves the builder unchanged.
        try {
            Map paramMap = params.extras();
            if (paramMap == null) return;

            Object queryInfoObj = paramMap.get("gm_query_info");
            if (queryInfoObj == null) return;

            String queryInfo = String.valueOf(queryInfoObj);
            if (!AdMediaUtils.isSdkVersionAtLeast("5.3.20.1")) return;

            builder.setQueryInfo(queryInfo);
        } catch (Throwable t) {
            t.getMessage();
        }
    }
}
