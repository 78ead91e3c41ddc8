package com.lorradex.render;

import android.util.SparseArray;

import java.util.function.Function;

import listener.NativeInteractionListener;

/** Hands the SDK's events to a native ad's further listener, which takes none of them; every event yields null. */
public class NativeInteractionBridge implements Function<SparseArray<Object>, Object> {
    public final NativeInteractionListener listener;

    public NativeInteractionBridge(NativeInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(SparseArray<Object> event) {
        return null;
    }
}
