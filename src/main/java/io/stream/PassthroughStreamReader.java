/*
 * StreamReader that ignores the source and returns the given value unchanged.
 */
package io.stream;

import sources.DataSource;

public class PassthroughStreamReader implements StreamReader {
    @Override // io.stream.StreamReader
    public final long read(DataSource source, long value) {
        return value;
    }
}
