/*
 * Handles the config feed load of the native slot: each non-null feed ad gets its own host
 * function from the initializer and starts rendering through a FeedAdSlot. The functions are
 * gathered in load order and reported in one onAdsLoaded call; the ads' render results are not
 * waited for. The initializer also gets the SDK's load errors.
 */
package app.ads;

import android.content.Context;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import adapter.NativeAdInitializer;
import request.AdRequestParams;

/** The config feed load of the native slot: each feed ad is handed to its own host function and rendered. */
public final class ConfigFeedAdListener implements KsLoadManager.FeedAdListener {
    public final NativeAdLoader loader;
    public final NativeAdInitializer initializer;
    public final Context context;
    public final AdRequestParams params;

    public ConfigFeedAdListener(NativeAdLoader loader, NativeAdInitializer initializer, Context context, AdRequestParams params) {
        this.loader = loader;
        this.initializer = initializer;
        this.context = context;
        this.params = params;
    }

    @Override
    public void onError(int code, String message) {
        initializer.onLoadFailed(code, message);
    }

    @Override
    public void onFeedAdLoad(List<KsFeedAd> ads) {
        // Null entries are skipped, so {ad, null, ad} yields two functions.
        List<Function> functions = new ArrayList<>();
        if (ads != null) {
            for (KsFeedAd ad : ads) {
                if (ad != null) {
                    Function function = initializer.createFunction();
                    // Rendering starts before the function is reported, but the list below goes
                    // out as soon as each render call returns.
                    ad.render(new FeedRenderListener(new FeedAdSlot(context, ad, params, function)));
                    functions.add(function);
                }
            }
        }
        // A null list, an empty list and an all-null list all fail with 80001.
        if (functions.isEmpty()) {
            initializer.onLoadFailed(80001, "返回广告位列表空");
        } else {
            initializer.onAdsLoaded(functions);
        }
    }
}
