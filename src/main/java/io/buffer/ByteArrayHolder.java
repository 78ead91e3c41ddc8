/*
 * Keeps a required byte array; a null array throws NullPointerException naming origin, and
 * toString shows the array's identity form.
 */
package io.buffer;

import java.util.Objects;

public class ByteArrayHolder extends Origin {
    public final Object origin;

    public ByteArrayHolder(byte[] origin) {
        Objects.requireNonNull(origin, "origin");
        this.origin = origin;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "[" + origin.toString() + "]";
    }
}
