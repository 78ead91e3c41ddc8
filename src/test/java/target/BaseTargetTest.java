/*
 * Checks that BaseTarget hands getSize the width and height it was built with, or
 * Integer.MIN_VALUE for both when built without them, and that a zero or negative side throws with
 * a message naming both values.
 */
package target;

import static org.junit.Assert.*;

import org.junit.Test;

public class BaseTargetTest {

    /**
     * A subclass with empty callbacks, so only BaseTarget's sizing is exercised.
     */
    static class SizeTarget extends BaseTarget {
        SizeTarget() {}
        SizeTarget(int width, int height) { super(width, height); }
        @Override public void onLoadStarted() {}
        @Override public void onResourceReady(Object obj) {}
    }

    @Test
    public void reportsGivenOrOriginalSize() {
        // The callback writes into this array because a lambda cannot assign a local.
        int[] size = new int[2];
        new SizeTarget(10, 20).getSize((w, h) -> { size[0] = w; size[1] = h; });
        assertArrayEquals(new int[] {10, 20}, size);
        new SizeTarget().getSize((w, h) -> { size[0] = w; size[1] = h; });
        assertArrayEquals(new int[] {Integer.MIN_VALUE, Integer.MIN_VALUE}, size);
    }

    @Test
    public void invalidSizeThrows() {
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new SizeTarget(0, 5));
        assertEquals("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: 0 and height: 5", e.getMessage());
        assertThrows(IllegalArgumentException.class, () -> new SizeTarget(5, -1));
    }
}
