/*
 * Receives the SDK's dislike events as SparseArray messages, reads each one once as a ValueSet and
 * calls the matching callback method; every event, handled or not, yields null.
 */
package com.lorradex.dislike;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.s;
import com.lorradex.event.EventParser;

import java.util.function.Function;

/** Hands the SDK's dislike events to the callback: 240201 a reason chosen, 240202 cancelled, 240203 shown. */
public class DislikeCallbackBridge implements Function<SparseArray<Object>, Object> {
    public final s callback;

    public DislikeCallbackBridge(s callback) {
        this.callback = callback;
    }

    @Override
    public Object apply(SparseArray<Object> event) {
        if (callback == null) {
            return null;
        }
        ValueSet values = EventParser.parse(event).toValueSet();
        switch (values.intValue(-99999987)) {
            case 240201:
                // The reason is the String under key 0; if it is missing or not a String,
                // stringValue gives null and a receives null.
                callback.a(values.stringValue(0));
                break;
            case 240202:
                callback.onCancel();
                break;
            case 240203:
                callback.onShow();
                break;
            default:
                break;
        }
        return null;
    }
}
