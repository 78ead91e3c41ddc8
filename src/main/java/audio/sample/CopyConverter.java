/*
 * Passes 16-bit samples through unchanged; convert copies all remaining input and overflows if the
 * output has less room.
 */
package audio.sample;

import java.nio.ShortBuffer;

public class CopyConverter
  implements SampleConverter
{
  @Override
  public final int outputLength(int inputLength)
  {
    return inputLength;
  }
  
  @Override
  public final void convert(ShortBuffer input, ShortBuffer output)
  {
    output.put(input);
  }
}
