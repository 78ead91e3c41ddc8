package callbacks2;

import functions.IntConstantFunction;

public interface DefaultsHolder {
    /**
     * Shared constant function built with 2, separate from the one in IoConsumer built with 1.
     */
    IntConstantFunction DEFAULT_INSTANCE = new IntConstantFunction(2);
}
