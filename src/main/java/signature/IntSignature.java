/*
 * Cache key combining an int with another Key. The digest takes the inner key first, then the int
 * as four big-endian bytes, so the value 1 adds 00 00 00 01. equals and hashCode use both parts.
 */
package signature;

import cache.Key;

import util.Hashing;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class IntSignature implements Key {
    public final int value;
    public final Key key;

    public IntSignature(int value, Key key) {
        this.value = value;
        this.key = key;
    }

    @Override
    public void updateDigest(MessageDigest md) {
        key.updateDigest(md);
        md.update(ByteBuffer.allocate(4).putInt(value).array());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IntSignature)) return false;
        var other = (IntSignature) o;
        return value == other.value && key.equals(other.key);
    }

    @Override
    public int hashCode() {
        return Hashing.hashCode(value, key);
    }
}
