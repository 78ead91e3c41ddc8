/*
 * Writes each input sample twice in a row, doubling the output length.
 */
package audio.sample;

import java.nio.ShortBuffer;

public class DuplicatingConverter
  implements SampleConverter
{
  @Override
  public final int outputLength(int inputLength)
  {
    return inputLength * 2;
  }
  
  @Override
  public final void convert(ShortBuffer input, ShortBuffer output)
  {
    // Stops at whichever buffer runs short; for example, 5 inputs and 7 free output slots copy 3
    // samples and leave 2 unread.
    int n = Math.min(input.remaining(), output.remaining() / 2);
    for (int i = 0; i < n; i++)
    {
      short x = input.get();
      output.put(x);
      output.put(x);
    }
  }
}
