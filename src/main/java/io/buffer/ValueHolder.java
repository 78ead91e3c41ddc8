/*
 * Base type carrying an optional ByteArrayHolder in a mutable public field.
 */
package io.buffer;

public abstract class ValueHolder extends Origin {

    public ByteArrayHolder data;
}
