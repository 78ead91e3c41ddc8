/*
 * Wraps a dispatcher-backed dislike-info object whose only content is a list of filter options.
 * The constructor fetches the values once and keeps EMPTY_VALUE_SET unless the reply is a
 * SparseArray. getFilterWords turns each stored entry into a FilterOptionBridge that talks to that
 * entry's own dispatcher.
 */
package com.lorradex.adinfo;

import static com.lorradex.event.EventParser.EMPTY_VALUE_SET;
import static com.lorradex.event.EventParser.NULL_DISPATCHER;
import static com.lorradex.event.EventParser.parse;
import static events.AdEventFactory.fill;

import android.util.SparseArray;

import com.lorradex.annotation.ProcessorVersion;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.i;
import com.bytedance.sdk.openadsdk.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import convert.ValueConverter;

@ProcessorVersion(value = {0, 1, 8, 52})
public class FilterWordsBridge implements i {
    public ValueSet values = EMPTY_VALUE_SET;
    public final Function<SparseArray<Object>, Object> dispatcher;

    public FilterWordsBridge(Function<SparseArray<Object>, Object> dispatcher) {
        this.dispatcher = dispatcher != null ? dispatcher : NULL_DISPATCHER;
        // Ask the dispatcher once for the dislike info values
        SparseArray<Object> request = new SparseArray<>();
        fill(-99999986, request, -99999987, -99999985, SparseArray.class);
        Object reply = this.dispatcher.apply(request);
        if (reply instanceof SparseArray) {
            values = parse((SparseArray<Object>) reply).toValueSet();
        }
    }

    public List<l_2> getFilterWords() {
        // Read from the values cached at construction; a missing list gives an empty result, not
        // null.
        List<Object> options = this.values.objectValue(243001, List.class);
        if (options == null) {
            options = new ArrayList<>(0);
        }

        List<l_2> words = new ArrayList<>();
        if (!options.isEmpty()) {
            for (Object option : options) {
                // Each call builds new wrappers, so two calls never return the same option
                // objects.
                words.add(new FilterOptionBridge(ValueConverter.convert(option)));
            }
        }
        return words;
    }
}
