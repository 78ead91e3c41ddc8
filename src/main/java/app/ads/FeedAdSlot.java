/*
 * Wraps one Kuaishou feed ad for the mediation host. The constructor makes the slot the ad's
 * interaction listener and then registers it with its host function. After that, render results
 * and interaction events go out through send, and host commands come in through applyFunction.
 * feedView is filled in from outside; applyFunction returns it for 6081.
 */
package app.ads;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

import java.lang.ref.WeakReference;
import java.util.function.Function;

import base.AdCallbackBase;
import request.AdRequestParams;

/**
 * One ad of a config feed load, handed to its host function at once: its render result (8133 the
 * size, 8134 the failure with code 8014 and message 8015), its view (6081), its clicks (1009),
 * shows (1008) and dislike (1014).
 */
public final class FeedAdSlot extends AdCallbackBase implements KsFeedAd.AdInteractionListener {
    /**
     * A weak reference, so the slot itself does not keep the context alive.
     */
    public final WeakReference<Context> contextRef;
    public KsFeedAd feedAd;
    public View feedView;

    public FeedAdSlot(Context context, KsFeedAd ad, AdRequestParams params, Function callback) {
        super(params, callback);
        contextRef = new WeakReference<>(context);
        feedAd = ad;
        ad.setAdInteractionListener(this);
        // Sends 8128 with this slot under 8035, so the host holds the slot from construction,
        // before any render result.
        register();
    }

    public final void notifyRenderSuccess(float width, float height) {
        // Example: a 320 by 180 render sends 8133 with 8040 = 320.0 and 8041 = 180.0.
        send(8133, 8040, width, 8041, height);
    }

    public final void notifyRenderFail(int code, String message) {
        send(8134, 8014, code, 8015, message);
    }

    @Override
    public Object applyFunction(int id, SparseArray args, Class type) {
        if (id == 6081) {
            return feedView;
        }
        // Clears both references before answer runs, so 8109 then answers with a null ad and later
        // 6081 returns null.
        if (id == 8109) {
            feedAd = null;
            feedView = null;
        }
        return answer(feedAd, id, args, type);
    }

    @Override
    public void onAdClicked() {
        send(1009);
    }

    @Override
    public void onAdShow() {
        send(1008);
    }

    @Override
    public void onDislikeClicked() {
        send(1014);
    }

    /**
     * Download tips dialog events are not passed on to the host.
     */
    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }
}
