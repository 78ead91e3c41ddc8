package logging;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class LogHelper
{
  /**
   * Starts a message of the prefix, the value and the suffix, for the caller to go on appending.
   */
  public static StringBuilder startMessage(int value, String prefix, String suffix)
  {
    return new StringBuilder(prefix).append(value).append(suffix);
  }

  /** Appends suffix to message and hands the line to logger as (level, message, tag). */
  public static void appendAndLog(StringBuilder message, String suffix,
      Function3<? super String, ? super String, ? super String, Unit> logger, String level, String tag)
  {
    message.append(suffix);
    logger.invoke(level, message.toString(), tag);
  }
}
