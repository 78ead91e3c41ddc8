/*
 * Halves the sample count, and outputLength reflects this.
 */
package audio.sample;

import java.nio.ShortBuffer;

// Mixes each pair of input samples down to one output sample.
public class MixingConverter
  implements SampleConverter
{
  @Override
  public final int outputLength(int inputLength)
  {
    return inputLength / 2;
  }
  
  @Override
  public final void convert(ShortBuffer input, ShortBuffer output)
  {
    int n = Math.min(input.remaining() / 2, output.remaining());
    
    for (int i = 0; i < n; i++)
    {
      // Shifts signed samples into 0..65535 so the blend works on non-negative values.
      int x = input.get() + 32768;
      int y = input.get() + 32768;
      // If either sample is below the midpoint, the scaled product is used; otherwise the result
      // is 2x+2y-xy/32768-65536. For example, x=y=49152 gives 196608-73728-65536=57344, which is
      // signed 24576.
      int p = x < 32768 ? (x * y) / 32768 : (y < 32768 ? (x * y) / 32768 : (x * 2) + (y * 2) - (int) (((long) x * y) / 32768) - 65536);
      // Only both inputs at 65535 reach 65536, which is clamped to 65535.
      p = p >= 65536 ? 65535 : p;
      output.put((short) (p - 32768));
    }
  }
}
