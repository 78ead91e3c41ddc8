/*
 * Builds a status from a provider function: the constructor sends it a request SparseArray, and
 * EventParser turns a SparseArray reply into the ValueSet that getCode and getMsg read by fixed
 * keys. A null provider becomes EventParser.NULL_DISPATCHER, and a reply of any other type leaves
 * EventParser.EMPTY_VALUE_SET in place.
 */
package com.lorradex.adinfo;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.d_2;

import com.lorradex.event.EventParser;
import com.lorradex.annotation.ProcessorVersion;

import events.AdEventFactory;

import java.util.function.Function;

@ProcessorVersion(value = {0, 1, 8, 25})
public class AdStatus extends d_2 {
    public final Function<SparseArray<Object>, Object> provider;

    public ValueSet valueSet;

    public AdStatus(Function<SparseArray<Object>, Object> provider) {
        super();
        // Assigned before the provider call, so this default stays when the reply is null or not a
        // SparseArray.
        this.valueSet = EventParser.EMPTY_VALUE_SET;
        this.provider = provider != null ? provider : EventParser.NULL_DISPATCHER;
        // Ask the provider for its values; a SparseArray reply replaces the defaults.
        SparseArray<Object> data = new SparseArray<>();
        AdEventFactory.fill(-99999986, data, -99999987, -99999985, SparseArray.class);
        Object res = this.provider.apply(data);
        if (res instanceof SparseArray) {
            this.valueSet = EventParser.parse((SparseArray) res).toValueSet();
        }
    }

    @Override
    public int getCode() {
        return this.valueSet.intValue(263001);
    }

    @Override
    public String getMsg() {
        return this.valueSet.stringValue(263002);
    }
}
