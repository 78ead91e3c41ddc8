package io.buffer;

/**
 * Made for a BufferedStream, whose sizes it keeps at hand.
 */
public final class StreamHelper {
    public final BufferedStream stream;

    public StreamHelper(BufferedStream stream) {
        this.stream = stream;
    }
}
