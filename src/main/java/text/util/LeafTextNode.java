/*
 * A BaseTextNode subtype that adds no fields or behaviour of its own.
 */
package text.util;

public class LeafTextNode
  extends BaseTextNode
{}
