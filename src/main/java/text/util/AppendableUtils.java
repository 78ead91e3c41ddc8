/*
 * Appends any value to a StringBuilder, trying a caller-supplied transform first, then char
 * sequences, then characters, and finally String.valueOf.
 */
package text.util;

import java.io.IOException;

import kotlin.jvm.functions.Function1;

public class AppendableUtils
{
  public static void appendValue(StringBuilder buffer, Object value, Function1 transform)
    throws IOException
  {
    if (transform != null)
    {
      // The transform's result must be a CharSequence or null, or the cast throws
      // ClassCastException.
      buffer.append((CharSequence)transform.invoke(value));
    }
    else if ((value == null) || ((value instanceof CharSequence)))
    {
      // Null takes this branch and appends the text "null".
      buffer.append((CharSequence)value);
    }
    else if ((value instanceof Character))
    {
      buffer.append(((Character) value).charValue());
    }
    else
    {
      buffer.append(String.valueOf(value));
    }
  }
}
