package com.lorradex.customvideo;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.Q_2;
import com.lorradex.event.EventParser;

import java.util.function.Function;

/** The custom video of an ad behind the SDK's dispatcher; the app calls none of its members. */
public class CustomVideoBridge implements Q_2 {
    public final Function<SparseArray<Object>, Object> dispatcher;

    public CustomVideoBridge(Function<SparseArray<Object>, Object> dispatcher) {
        this.dispatcher = dispatcher != null ? dispatcher : EventParser.NULL_DISPATCHER;
    }
}
