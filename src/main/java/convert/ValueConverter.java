package convert;

import android.util.SparseArray;

import java.util.function.Function;

/** Turns message values into the types the bridges use. */
public final class ValueConverter {
    private ValueConverter() {
    }

    /** The value as a dispatcher, or null if it is none. */
    @SuppressWarnings("unchecked")
    public static Function<SparseArray<Object>, Object> convert(Object value) {
        return value instanceof Function ? (Function<SparseArray<Object>, Object>) value : null;
    }

    /** The value as a SparseArray, or null if it is none. */
    public static SparseArray toSparseArray(Object value) {
        return value instanceof SparseArray ? (SparseArray) value : null;
    }
}
