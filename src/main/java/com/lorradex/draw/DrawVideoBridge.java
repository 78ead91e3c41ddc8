package com.lorradex.draw;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.P_2;

import java.util.function.Function;

/** Hands the SDK's events to the draw video listener, which takes none of them; every event yields null. */
public class DrawVideoBridge implements Function<SparseArray<Object>, Object> {
    public final P_2 listener;

    public DrawVideoBridge(P_2 listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(SparseArray<Object> event) {
        return null;
    }
}
