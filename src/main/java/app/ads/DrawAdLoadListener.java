/*
 * Turns the SDK's draw-ad load result into calls on the holder's DrawAdInitializer. A successful
 * load is handled ad by ad: each non-null ad gets a fresh function from callback.createFunction()
 * and a DrawAdWrapper built from it, and the collected functions go to onAdsLoaded in one list.
 * Load errors and results with no usable ad both end in onLoadFailed.
 */
package app.ads;

import android.content.Context;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;

import callback.AdErrorCallback;
import request.AdRequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class DrawAdLoadListener implements KsLoadManager.DrawAdListener {
    public final DrawAdLoader.DrawAdHolder holder;
    public final Context context;
    public final AdRequestParams config;
    public final boolean mainThreadMode;

    public DrawAdLoadListener(final DrawAdLoader.DrawAdHolder holder, final Context context, final AdRequestParams config, final boolean mainThreadMode) {
        this.holder = holder;
        this.context = context;
        this.config = config;
        this.mainThreadMode = mainThreadMode;
    }

    @Override
    public final void onDrawAdLoad(final List list) {
        final DrawAdLoader.DrawAdHolder holder = this.holder;
        AdErrorCallback errorCallback;
        if (list != null && list.size() != 0) {
            final ArrayList holders = new ArrayList();
            for (final KsDrawAd ksDrawAd : (List<KsDrawAd>) list) {
                if (ksDrawAd != null) {
                    final Function function = holder.callback.createFunction();
                    // the wrapper is created only for its constructor's work
                    new DrawAdWrapper(context, holder.callback, function, ksDrawAd, config, mainThreadMode);
                    holders.add(function);
                }
            }
            // Only the functions of non-null ads count: a list of three with one null entry hands
            // two functions to onAdsLoaded, while a list of only nulls falls through to the
            // failure report.
            if (holders.size() > 0) {
                holder.callback.onAdsLoaded(holders);
                return;
            }
            errorCallback = holder.callback;
        } else {
            // An empty or null result with no callback set ends here without any report.
            errorCallback = holder.callback;
            if (errorCallback == null) {
                return;
            }
        }
        errorCallback.onLoadFailed(80001, "请求成功，但无广告可用");
    }

    @Override
    public final void onError(final int code, final String message) {
        final DrawAdLoader.DrawAdHolder holder = this.holder;
        if (holder.callback != null) {
            holder.callback.onLoadFailed(code, message);
        }
    }
}
