/*
 * Wraps a SparseArray message so the bridges can read typed values without casts or null checks:
 * parse swaps a null message for an empty one, and toValueSet returns a ValueSet that reads that
 * same array on every call, so values put into it later are seen.
 */
package com.lorradex.event;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

/**
 * Reads a message as a ValueSet: the value under a key, typed, or 0, false or null where the key is
 * missing or holds another type.
 */
public final class EventParser {
    public static final Function<SparseArray<Object>, Object> NULL_DISPATCHER = message -> null;
    /**
     * Built from an empty array, so every read on it gives its fallback value.
     */
    public static final ValueSet EMPTY_VALUE_SET = parse(new SparseArray<>()).toValueSet();

    private final SparseArray<Object> values;

    private EventParser(SparseArray<Object> values) {
        this.values = values;
    }

    public static EventParser parse(SparseArray<Object> values) {
        return new EventParser(values != null ? values : new SparseArray<>());
    }

    public ValueSet toValueSet() {
        return new ValueSet() {
            @Override
            public int intValue(int key) {
                Object value = values.get(key);
                // Any Number is narrowed: a Double 2.9 reads as 2, and a Long beyond int range
                // wraps.
                return value instanceof Number ? ((Number) value).intValue() : 0;
            }

            @Override
            public String stringValue(int key) {
                return objectValue(key, String.class);
            }

            @Override
            public double doubleValue(int key) {
                Object value = values.get(key);
                return value instanceof Number ? ((Number) value).doubleValue() : 0;
            }

            @Override
            public boolean booleanValue(int key) {
                // Only a Boolean true counts; a String "true" or the number 1 reads as false.
                return Boolean.TRUE.equals(values.get(key));
            }

            @Override
            public <T> T objectValue(int key, Class<T> type) {
                Object value = values.get(key);
                return type.isInstance(value) ? type.cast(value) : null;
            }
        };
    }
}
