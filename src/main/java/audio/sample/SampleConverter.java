package audio.sample;

import java.nio.ShortBuffer;

/**
 * Converts 16-bit samples; outputLength gives the output count for an input count.
 */
public abstract interface SampleConverter
{
  public abstract int outputLength(int paramInt);
  
  public abstract void convert(ShortBuffer paramShortBuffer1, ShortBuffer paramShortBuffer2);
}
