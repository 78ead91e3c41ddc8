// Stand-in for the ad SDK's TTAdNative, the loader of ads (the Pangle/GroMore SDK is not rebuilt).
// As the SDK's API layer does, a load hands the app's listener to the app's load-result handler
// and answers it on the main thread with messages: the error (code, message) for a slot id that is
// empty or not numeric, else the ads built from the request (StandInAd): as many as asked for, and
// one for a video whatever the count.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.lorradex.ad.callbacks.BannerCallbackHandler;
import com.lorradex.ad.callbacks.DrawCallbackHandler;
import com.lorradex.ad.callbacks.FeedCallbackHandler;
import com.lorradex.ad.callbacks.FullscreenCallbackHandler;
import com.lorradex.ad.callbacks.RewardCallbackHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class TTAdNative {
    /** Error code of a load with an invalid slot id. */
    private static final int ERROR_SLOT_ID = 40006;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, C_2 listener) {
        load(slot, new BannerCallbackHandler(listener), 153101, false);
    }

    public void loadFeedAd(AdSlot slot, z_2 listener) {
        load(slot, new FeedCallbackHandler(listener), 164101, false);
    }

    public void loadDrawFeedAd(AdSlot slot, y_2 listener) {
        load(slot, new DrawCallbackHandler(listener), 172101, false);
    }

    public void loadFullScreenVideoAd(AdSlot slot, A_2 listener) {
        load(slot, new FullscreenCallbackHandler(listener), 132101, true);
    }

    public void loadRewardVideoAd(AdSlot slot, D_2 listener) {
        load(slot, new RewardCallbackHandler(listener), 124101, true);
    }

    /**
     * Answers the handler: error id, error id + 1 with the ads (a list, or one ad for a video),
     * and for a video also error id + 2, cached with the ad, as it needs no download here.
     */
    private void load(AdSlot slot, Function<SparseArray<Object>, Object> handler, int errorId, boolean video) {
        main.post(() -> {
            String codeId = slot.getCodeId();
            if (codeId == null || !codeId.matches("\\d+")) {
                handler.apply(StandInAd.message(errorId, ERROR_SLOT_ID, "invalid slot id: " + codeId));
                return;
            }
            List<Object> ads = new ArrayList<>();
            for (int i = 0; i < (video ? 1 : slot.getAdCount()); i++) {
                ads.add(new StandInAd(context, slot, i));
            }
            if (!video) {
                handler.apply(StandInAd.message(errorId + 1, ads));
            } else {
                handler.apply(StandInAd.message(errorId + 1, ads.get(0)));
                handler.apply(StandInAd.message(errorId + 2, ads.get(0)));
            }
        });
    }
}
