package callbacks2;

import functions.NoOpConsumer;

import java.io.IOException;

public interface IoConsumer {
    /**
     * Shared no-op consumer built with 1; the one in DefaultsHolder is built with 2.
     */
    NoOpConsumer DEFAULT_INSTANCE = new NoOpConsumer(1);

    /**
     * Implementations may throw IOException, which callers must handle or pass on.
     */
    void accept(Object t) throws IOException;
}
