package com.lorradex.interaction;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.a0_2;
import com.lorradex.adinfo.ni;
import com.lorradex.event.EventParser;

import convert.ValueConverter;

import java.util.function.Function;

/**
 * Hands the SDK's native ad interactions to the listener, with the ad (argument 1, or 0 for a
 * dismissal) as a native ad: 142101 a view clicked, 142102 a creative view clicked, 142103 dismissed.
 */
public class InteractionBridge implements Function<SparseArray<Object>, Object> {
    public final a0_2 listener;

    public InteractionBridge(a0_2 listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(SparseArray<Object> event) {
        if (listener == null) {
            return null;
        }
        ValueSet values = EventParser.parse(event).toValueSet();
        switch (values.intValue(-99999987)) {
            case 142101:
                listener.a(values.objectValue(0, View.class), new ni(ValueConverter.convert(values.objectValue(1, Object.class))));
                break;
            case 142102:
                listener.c(values.objectValue(0, View.class), new ni(ValueConverter.convert(values.objectValue(1, Object.class))));
                break;
            case 142103:
                listener.b(new ni(ValueConverter.convert(values.objectValue(0, Object.class))));
                break;
            default:
                break;
        }
        return null;
    }
}
