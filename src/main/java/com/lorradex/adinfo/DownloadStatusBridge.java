package com.lorradex.adinfo;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.j_2;
import com.lorradex.event.EventParser;

import java.util.function.Function;

/** The download status controller of an ad behind the SDK's dispatcher; the app calls none of its members. */
public class DownloadStatusBridge implements j_2 {
    public final Function<SparseArray<Object>, Object> dispatcher;

    public DownloadStatusBridge(Function<SparseArray<Object>, Object> dispatcher) {
        this.dispatcher = dispatcher != null ? dispatcher : EventParser.NULL_DISPATCHER;
    }
}
