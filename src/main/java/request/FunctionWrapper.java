package request;

import android.util.SparseArray;

import java.util.function.Function;

/** Holds a dispatcher, which may be null. */
public final class FunctionWrapper {
    public final Function<SparseArray<Object>, Object> value;

    public FunctionWrapper(Function value) {
        this.value = value;
    }
}
