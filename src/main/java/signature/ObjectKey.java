package signature;

import cache.Key;

import util.Preconditions;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

/**
 * A simple key that can be used to uniquely identify some data based on a standard implementation of {@link
 * #equals(Object)} and {@link #hashCode()}.
 */
public final class ObjectKey implements Key {
    public final Object object;

    /**
     * Constructor for an object key that just wraps a given object.
     *
     * <p>The given object must implement the {@link #equals(Object)} and {@link #hashCode()} methods correctly.
     *
     * @param object The object that will identify this piece of data.
     */
    public ObjectKey(@NonNull Object object) {
        // object is checked for null here. The other methods then call it with no further check.
        Preconditions.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        // The digest uses toString(), not equals or hashCode. Two equal objects whose string forms
        // differ give different digests.
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash code are delegated entirely to the wrapped object, so it must
        // implement both consistently.
        if (!(o instanceof ObjectKey)) return false;
        var other = (ObjectKey) o;
        return object.equals(other.object);
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + object +'}';
    }
}
