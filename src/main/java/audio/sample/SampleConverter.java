/*
 * Contract for 16-bit sample converters, where outputLength sizes the output buffer for a given
 * input length.
 */
package audio.sample;

import java.nio.ShortBuffer;

public abstract interface SampleConverter
{
  public abstract int outputLength(int inputLength);
  
  public abstract void convert(ShortBuffer input, ShortBuffer output);
}
