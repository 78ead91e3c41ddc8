/*
 * Exposes one ad image (its size, duration, URL and validity) that lives behind a dispatcher
 * function. The constructor sends a single request and parses the reply into the ValueSet, but
 * only if that reply is a SparseArray. Every getter then reads that ValueSet by a fixed numeric
 * key, so later changes on the dispatcher side are not seen.
 */
package com.lorradex.adinfo;

import static com.lorradex.event.EventParser.EMPTY_VALUE_SET;
import static com.lorradex.event.EventParser.NULL_DISPATCHER;
import static com.lorradex.event.EventParser.parse;
import static events.AdEventFactory.fill;

import android.util.SparseArray;

import com.lorradex.annotation.ProcessorVersion;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.Y_2;

import java.util.function.Function;

@ProcessorVersion(value = {0, 1, 8, 116})
public class AdImageBridge extends Y_2 {
    public ValueSet values = EMPTY_VALUE_SET;
    public final Function<SparseArray<Object>, Object> dispatcher;

    public AdImageBridge(Function<SparseArray<Object>, Object> dispatcher) {
        // A null dispatcher is swapped for NULL_DISPATCHER, so the request below always has a
        // receiver.
        this.dispatcher = dispatcher != null ? dispatcher : NULL_DISPATCHER;
        // Ask the dispatcher once for the image values
        SparseArray<Object> request = new SparseArray<>();
        fill(-99999986, request, -99999987, -99999985, SparseArray.class);
        Object reply = this.dispatcher.apply(request);
        // Any other reply, null included, leaves EMPTY_VALUE_SET in place.
        if (reply instanceof SparseArray) {
            values = parse((SparseArray<Object>) reply).toValueSet();
        }
    }

    public double getDuration() {
        return values.doubleValue(230004);
    }

    public int getHeight() {
        return values.intValue(230002);
    }

    @Override
    public String getImageUrl() {
        return values.stringValue(230003);
    }

    public int getWidth() {
        return values.intValue(230001);
    }

    @Override
    public boolean isValid() {
        return values.booleanValue(230005);
    }
}
