/*
 * Turns calls on a full-screen video ad into SparseArray messages for one dispatcher function:
 * each method names its call, puts its one argument under key 0 and applies the dispatcher,
 * discarding the answer.
 */
package com.lorradex.adinfo;

import android.app.Activity;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.S_2;
import com.lorradex.event.EventParser;
import com.lorradex.video.VideoAdBridge;

import java.util.function.Function;

import events.AdEventFactory;

/** A full-screen video ad behind the SDK's dispatcher. */
public class FullscreenAdWrapper {
    public final Function<SparseArray<Object>, Object> dispatcher;

    public FullscreenAdWrapper(Function<SparseArray<Object>, Object> dispatcher) {
        // A null dispatcher becomes NULL_DISPATCHER, which answers every message with null, so the
        // calls below do nothing rather than throw.
        this.dispatcher = dispatcher != null ? dispatcher : EventParser.NULL_DISPATCHER;
    }

    public void setVideoAdListener(S_2 listener) {
        SparseArray<Object> argument = new SparseArray<>(3);
        AdEventFactory.fill(160101, argument, -99999987, -99999985, Void.class);
        argument.put(0, new VideoAdBridge(listener));
        dispatcher.apply(argument);
    }

    public void show(Activity activity) {
        SparseArray<Object> argument = new SparseArray<>(3);
        AdEventFactory.fill(140115, argument, -99999987, -99999985, Void.class);
        argument.put(0, activity);
        dispatcher.apply(argument);
    }
}
