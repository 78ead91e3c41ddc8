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

    /** The instance the GDT init failure hands to the host with its answer. */
    public static final ValueConverter shared = new ValueConverter();

    /** A number or numeric string as an int; -1 for anything else, which callers skip. */
    public static int toInt(Object value) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
