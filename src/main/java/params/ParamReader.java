package params;

import android.util.SparseArray;

import java.util.function.Function;

/** Reads message values: a value of the wanted type, a dispatcher, or a type's default. */
public final class ParamReader {
    private ParamReader() {
    }

    /** The value if the type (boxed for a primitive) takes it, else the default. */
    public static Object readOrDefault(Object value, Class<?> type, Object defaultValue) {
        return box(type).isInstance(value) ? value : defaultValue;
    }

    /** The value as a dispatcher, or null if it is none. */
    @SuppressWarnings("unchecked")
    public static Function<SparseArray<Object>, Object> asFunction(Object value) {
        return value instanceof Function ? (Function<SparseArray<Object>, Object>) value : null;
    }

    /** What a call answers when it has nothing to say in that type: null, 0 or false. */
    public static Object defaultValue(Class<?> type) {
        if (type == null || !type.isPrimitive() && !Number.class.isAssignableFrom(type) && type != Boolean.class) {
            return null;
        }
        Class<?> boxed = box(type);
        if (boxed == Boolean.class) return false;
        if (boxed == Long.class) return 0L;
        if (boxed == Double.class) return 0.0;
        if (boxed == Float.class) return 0f;
        if (boxed == Short.class) return (short) 0;
        if (boxed == Byte.class) return (byte) 0;
        return boxed == Integer.class ? 0 : null;
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) return type;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return type == char.class ? Character.class : Void.class;
    }
}
