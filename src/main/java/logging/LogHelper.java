package logging;

public class LogHelper
{
  /**
   * Starts a message of the prefix, the value and the suffix, for the caller to go on appending.
   */
  public static StringBuilder startMessage(int v, String prefix, String suffix)
  {
    return new StringBuilder(prefix).append(v).append(suffix);
  }
}
