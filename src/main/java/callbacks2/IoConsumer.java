package callbacks2;

import functions.IntConstantFunction;

import java.io.IOException;

public interface IoConsumer {
    /**
     * Shared constant function built with 1; the one in DefaultsHolder is built with 2.
     */
    IntConstantFunction DEFAULT_INSTANCE = new IntConstantFunction(1);

    /**
     * Implementations may throw IOException, which callers must handle or pass on.
     */
    void accept(Object t) throws IOException;
}
