/*
 * Receives the render result of a KsFeedAd and reports it to the owning FeedAdSlot. A failure
 * passes its code and message straight through, and a success stores the slot's feed view before
 * notifying.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;

public final class FeedRenderListener implements KsFeedAd.AdRenderListener {

    public final FeedAdSlot slot;

    public FeedRenderListener(FeedAdSlot slot) {
        this.slot = slot;
    }

    @Override
    public final void onAdRenderFailed(int code, String msg) {
        slot.notifyRenderFail(code, msg);
    }

    @Override
    public final void onAdRenderSuccess(View adView) {
        // 保存渲染后的广告视图
        Context ctx = slot.contextRef.get();
        // If the slot's context reference has been cleared, the rendered view's own context is
        // used instead, so the feed view can still be fetched.
        if (ctx == null && adView != null) {
            ctx = adView.getContext();
        }
        if (slot.feedAd != null && ctx != null) {
            slot.feedView = slot.feedAd.getFeedView(ctx);
        }
        slot.notifyRenderSuccess(-1.0f, -2.0f);
    }
}
