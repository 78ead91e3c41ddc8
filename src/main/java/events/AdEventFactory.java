package events;

import android.util.SparseArray;

/** Writes the header of a message: the call or event id and the class wanted back. */
public final class AdEventFactory {
    private AdEventFactory() {
    }

    public static void fill(int id, SparseArray message, int idKey, int typeKey, Class<?> type) {
        message.put(idKey, id);
        message.put(typeKey, type);
    }

    /** Writes two int values under their keys. */
    public static void putFields(int first, SparseArray message, int firstKey, int second, int secondKey) {
        message.put(firstKey, first);
        message.put(secondKey, second);
    }

    /** Writes the id and one boolean argument. */
    public static void createBoolean(int id, SparseArray message, int idKey, boolean value, int valueKey) {
        message.put(idKey, id);
        message.put(valueKey, value);
    }
}
