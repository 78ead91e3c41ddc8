/*
 * A TextBaseRecord subtype that adds no fields or behaviour of its own.
 */
package text.util;

public class TextRecord
  extends TextBaseRecord
{}
