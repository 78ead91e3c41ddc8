package ranges;

/**
 * The ints from first to last, both included; shown as "first..last".
 */
public class IntRange
{
  public final int first;
  public final int last;
  
  public IntRange(int first, int last)
  {
    this.first = first;
    this.last = last;
  }
  
  @Override
  public String toString()
  {
    return first + ".." + last;
  }
}
