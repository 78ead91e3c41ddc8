package callbacks2;

import functions.NoOpConsumer;

public interface DefaultsHolder {
    /**
     * Shared no-op consumer built with 2, separate from the one in IoConsumer built with 1.
     */
    NoOpConsumer DEFAULT_INSTANCE = new NoOpConsumer(2);
}
