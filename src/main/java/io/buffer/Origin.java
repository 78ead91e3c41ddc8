package io.buffer;

/**
 * Base of the stream builders and the data they read from.
 */
public abstract class Origin {
}
