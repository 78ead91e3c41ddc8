/*
 * Receives the SDK's express ad events as SparseArray messages; apply checks for a listener and
 * parses, then dispatch maps the id under -99999987 to a listener call. Every event yields null.
 */
package com.lorradex.interaction;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.c0;
import com.lorradex.event.EventParser;

import java.util.function.Function;

/** Hands the SDK's express ad events to the listener: 141101 clicked, 141102 shown. */
public class ExpressRenderBridge implements Function<SparseArray<Object>, Object> {
    public final c0 listener;

    public ExpressRenderBridge(c0 listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(SparseArray<Object> event) {
        if (listener != null) {
            dispatch(EventParser.parse(event).toValueSet());
        }
        return null;
    }

    /**
     * Protected so ExpressRenderGBridge can handle its own ids first and pass the rest here; it
     * assumes a non-null listener, which apply checks.
     */
    protected void dispatch(ValueSet values) {
        switch (values.intValue(-99999987)) {
            case 141101:
                listener.onAdClicked();
                break;
            case 141102:
                listener.onAdShow();
                break;
            default:
                break;
        }
    }
}
