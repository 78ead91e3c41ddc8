package app.ads;

import com.bumptech.glide.AdMediaUtils;
import com.kwad.sdk.api.KsScene;

import request.AdRequestParams;

import java.util.Map;

public abstract class SceneBuilderUtil {
    public static void applyQueryInfo(KsScene.Builder builder, AdRequestParams params) {
        if (builder == null) return;

        // Missing builder, extras or "gm_query_info" leaves the builder unchanged.
        try {
            Map paramMap = params.getExtras();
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
