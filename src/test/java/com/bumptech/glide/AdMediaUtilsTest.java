/*
 * Unit tests of AdMediaUtils helpers: byte and integer conversions with their overflow rules, a
 * magic-byte check, mapping a MediaFormat to a track type, and running a block to its completion.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import media.TrackType;

@RunWith(RobolectricTestRunner.class)
public class AdMediaUtilsTest {
    @Test
    public void intsAreReadParsedAndClamped() {
        // Bytes are read most significant first, so 1,2,3,4 gives 0x01020304.
        assertEquals(0x01020304, AdMediaUtils.readBigEndianInt(new byte[] {1, 2, 3, 4}));
        List<Integer> list = AdMediaUtils.intArrayToList(3, 1, 4, 1, 5);
        // The list keeps input order, so indices 1 to 3 of 3,1,4,1,5 give 1,4,1.
        assertArrayEquals(new int[] {1, 4, 1}, AdMediaUtils.toIntArray(list.subList(1, 4)));
        assertEquals(Integer.valueOf(Integer.MIN_VALUE), AdMediaUtils.tryParseInt("-2147483648"));
        // tryParseInt gives null instead of throwing, both one past the int range and on a
        // trailing non-digit, while the minimum int itself parses.
        assertNull(AdMediaUtils.tryParseInt("2147483648"));
        assertNull(AdMediaUtils.tryParseInt("12a"));
        // The same out-of-range long saturates in clampToInt but throws in checkedToInt.
        assertEquals(Integer.MAX_VALUE, AdMediaUtils.clampToInt(9_999_999_999L));
        assertThrows(IllegalArgumentException.class, () -> AdMediaUtils.checkedToInt(9_999_999_999L));
        // With 2,000,000,000 and 5 the result is 1073741823, which is Integer.MAX_VALUE halved and
        // rounded down.
        assertEquals(1073741823, AdMediaUtils.clampToMaxRange(2_000_000_000, 5));
        // The value 9 is found at position 2 within the range 0 to 3.
        assertEquals(2, AdMediaUtils.indexOfInRange(new int[] {7, 8, 9}, 9, 0, 3));
    }

    @Test
    public void channelMagicAndTrackTypes() {
        // The magic must match in full; a prefix one byte short does not.
        assertTrue(AdMediaUtils.matchesMagic("ltlovezh".getBytes()));
        assertFalse(AdMediaUtils.matchesMagic("ltlovez".getBytes()));
        assertEquals(TrackType.AUDIO, AdMediaUtils.toTrackTypeOrThrow(MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 2)));
        MediaFormat text = new MediaFormat();
        text.setString(MediaFormat.KEY_MIME, "text/vtt");
        // A text track has no track type and throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> AdMediaUtils.toTrackTypeOrThrow(text));
    }

    @Test
    public void aCoroutineRunsToItsCompletion() {
        Object[] result = new Object[1];
        Continuation<String> completion = new Continuation<String>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
                result[0] = value;
            }
        };
        // The block returns its value directly, so runCoroutineSafely must hand it to resumeWith,
        // which stores done!.
        Function2<String, Continuation<? super String>, Object> block = (receiver, continuation) -> receiver + "!";
        AdMediaUtils.runCoroutineSafely((kotlin.jvm.functions.Function2) block, "done", completion);
        assertEquals("done!", result[0]);
        // appendValue returns its two arguments as a list in order.
        assertEquals(List.of("a", "b"), AdMediaUtils.appendValue("a", "b"));
    }
}
