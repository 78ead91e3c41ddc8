package com.lorradex.callback;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.u;

import java.util.function.Function;

/** Hands the SDK's events to the interaction listener of a bidding ad, which takes none of them; every event yields null. */
public class AdInteractionBridge implements Function<SparseArray<Object>, Object> {
    public final u listener;

    public AdInteractionBridge(u listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(SparseArray<Object> event) {
        return null;
    }
}
