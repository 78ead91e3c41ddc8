package core;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * A component of the message protocol: a message carries its call id under -99999987 and the
 * class wanted back under -99999985, and goes to applyFunction.
 */
public abstract class BaseFunctionHandler implements Function<SparseArray, Object> {
    @Override
    public final Object apply(SparseArray message) {
        Object id = message.get(-99999987);
        Object type = message.get(-99999985);
        return applyFunction(id instanceof Integer ? (Integer) id : 0, message, type instanceof Class ? (Class) type : null);
    }

    public abstract Object applyFunction(int id, SparseArray params, Class returnType);

    /** The component's values, if it has any. */
    public abstract SparseArray get();
}
