/*
 * Checks three sample converters on 16-bit buffers: copying keeps each sample, duplicating writes
 * each one twice, and mixing turns each pair into one sample, including silence and both extremes.
 */
package audio.sample;

import static org.junit.Assert.*;

import java.nio.ShortBuffer;

import org.junit.Test;

public class SampleConverterTest {

  private static short[] run(SampleConverter converter, short... in) {
    // The converter sizes the output itself, so the returned backing array has the length it
    // declares for this input.
    ShortBuffer out = ShortBuffer.allocate(converter.outputLength(in.length));
    converter.convert(ShortBuffer.wrap(in), out);
    return out.array();
  }

  @Test
  public void copyAndDuplicate() {
    assertArrayEquals(new short[] {1, -2}, run(new CopyConverter(), (short) 1, (short) -2));
    assertArrayEquals(new short[] {1, 1, -2, -2}, run(new DuplicatingConverter(), (short) 1, (short) -2));
  }

  @Test
  public void mixesPairsIncludingSilenceAndExtremes() {
    // A trailing odd sample is left unread.
    assertArrayEquals(new short[] {0, -32768, 32767},
        run(new MixingConverter(), (short) 0, (short) 0, (short) -32768, (short) -32768,
            (short) 32767, (short) 32767, (short) 5));
  }
}
