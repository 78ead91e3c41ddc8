/*
 * Forwards a banner express ad's calls to a dispatcher function, each as a SparseArray with the
 * call id under -99999987, the result class under -99999985 and arguments in slots 0 and up. Only
 * getExpressAdView uses the reply; unlike FeedAdBridge, it asks the dispatcher every time instead
 * of reading a snapshot.
 */
package com.lorradex.adinfo;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.f0;
import com.bytedance.sdk.openadsdk.s;
import com.lorradex.dislike.DislikeCallbackBridge;
import com.lorradex.event.EventParser;
import com.lorradex.interaction.ExpressRenderBridge;

import java.util.function.Function;

import events.AdEventFactory;

/** A banner express ad behind the SDK's dispatcher, with the same ids as a feed ad's. */
public class BannerAdWrapper implements TTNativeExpressAd {
    public final Function<SparseArray<Object>, Object> dispatcher;

    public BannerAdWrapper(Function<SparseArray<Object>, Object> dispatcher) {
        // A null dispatcher is replaced, so apply is never called on null.
        this.dispatcher = dispatcher != null ? dispatcher : EventParser.NULL_DISPATCHER;
    }

    @Override
    public void setExpressInteractionListener(f0 listener) {
        SparseArray<Object> argument = new SparseArray<>(4);
        AdEventFactory.fill(140111, argument, -99999987, -99999985, Void.class);
        // Slot 1 is 0 because the listener is wrapped as a plain ExpressRenderBridge, as in
        // FeedAdBridge's non-RenderCallback branch.
        argument.put(0, new ExpressRenderBridge(listener));
        argument.put(1, 0);
        dispatcher.apply(argument);
    }

    @Override
    public void setDislikeCallback(Activity activity, s callback) {
        SparseArray<Object> argument = new SparseArray<>(4);
        AdEventFactory.fill(140112, argument, -99999987, -99999985, Void.class);
        argument.put(0, activity);
        argument.put(1, new DislikeCallbackBridge(callback));
        dispatcher.apply(argument);
    }

    @Override
    public View getExpressAdView() {
        SparseArray<Object> argument = new SparseArray<>(2);
        // -99999986 asks for the ad's values; a reply that is not a SparseArray gives null,
        // otherwise the view comes from key 140016, as in FeedAdBridge.getAdView.
        AdEventFactory.fill(-99999986, argument, -99999987, -99999985, SparseArray.class);
        Object values = dispatcher.apply(argument);
        return values instanceof SparseArray
                ? EventParser.parse((SparseArray<Object>) values).toValueSet().objectValue(140016, View.class) : null;
    }

    @Override
    public void destroy() {
        SparseArray<Object> argument = new SparseArray<>(2);
        // 140114 is the same destroy code that FeedAdBridge sends.
        AdEventFactory.fill(140114, argument, -99999987, -99999985, Void.class);
        dispatcher.apply(argument);
    }
}
