/*
 * Character helpers: a whitespace test that accepts either Java definition, and a radix range
 * check.
 */
package text.util;

import logging.LogHelper;

import ranges.IntRange;

public class CharUtils
{
  public static final boolean isWhitespaceOrSpace(char ch)
  {
    // isSpaceChar adds no-break spaces such as U+00A0, which isWhitespace rejects.
    return (Character.isWhitespace(ch)) || 
      (Character.isSpaceChar(ch));
  }
  
  // Accepts radixes from 2 to 36.
  public static void checkRadix(int radix)
  {
    // Radix 1 or 37 throws, and the message names the value and the range.
    if (2 > radix || radix >= 37) {
      throw new IllegalArgumentException(LogHelper.startMessage(radix, "radix ", " was not in valid range ")
        .append(new IntRange(2, 36)).toString());
    }
  }
}
