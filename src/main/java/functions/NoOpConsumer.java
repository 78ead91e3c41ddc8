package functions;

import callbacks2.IoConsumer;

/**
 * The shared defaults of callbacks2, told apart by kind; accept does nothing.
 */
public final class NoOpConsumer implements IoConsumer {
    public final int kind;

    public NoOpConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object t) {
    }
}
