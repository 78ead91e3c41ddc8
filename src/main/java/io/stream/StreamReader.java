/*
 * Contract: read from a DataSource given a long, returning a long.
 */
package io.stream;

import sources.DataSource;

public interface StreamReader {
    long read(DataSource source, long value);
}
