/*
 * Checks that IntSignature's equality, hash code and SHA-256 digest follow both its int and its
 * key, and that ObjectKey rejects null with a fixed message.
 */
package signature;

import static org.junit.Assert.*;

import java.security.MessageDigest;

import org.junit.Test;

import cache.Key;

public class IntSignatureTest {

    private static byte[] digest(Key key) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        key.updateDigest(md);
        return md.digest();
    }

    @Test
    public void equalityAndDigestFollowValueAndKey() throws Exception {
        IntSignature a = new IntSignature(7, new ObjectKey("x"));
        IntSignature b = new IntSignature(7, new ObjectKey("x"));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertArrayEquals(digest(a), digest(b));

        // The expected digest is the key's bytes, "x" in Key.CHARSET, followed by 7 as four
        // big-endian bytes, so the key's part comes first.
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update("x".getBytes(Key.CHARSET));
        md.update(new byte[] {0, 0, 0, 7});
        assertArrayEquals(md.digest(), digest(a));

        IntSignature other = new IntSignature(8, new ObjectKey("x"));
        assertNotEquals(a, other);
        assertFalse(MessageDigest.isEqual(digest(a), digest(other)));
        // The same value with another key is still unequal.
        assertNotEquals(a, new IntSignature(7, EmptySignature.INSTANCE));
    }

    @Test
    public void objectKeyRejectsNull() {
        NullPointerException e = assertThrows(NullPointerException.class, () -> new ObjectKey(null));
        assertEquals("Argument must not be null", e.getMessage());
    }
}
