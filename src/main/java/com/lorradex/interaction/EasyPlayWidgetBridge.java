package com.lorradex.interaction;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.b0;

import java.util.function.Function;

/** Hands the SDK's events to the easy-play widget listener, which takes none of them; every event yields null. */
public class EasyPlayWidgetBridge implements Function<SparseArray<Object>, Object> {
    public final b0 listener;

    public EasyPlayWidgetBridge(b0 listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(SparseArray<Object> event) {
        return null;
    }
}
