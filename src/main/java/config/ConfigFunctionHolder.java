package config;

import android.util.SparseArray;

import java.util.function.Function;

/**
 * Holds one function from SparseArray to Object in a public, final, raw-typed field.
 */
public class ConfigFunctionHolder {

    public final Function function;

    public ConfigFunctionHolder(Function<SparseArray<Object>, Object> function) {
        this.function = function;
    }
}
