/*
 * Adds nothing to TextNode and serves as the parent of LeafTextNode.
 */
package text.util;

public class BaseTextNode
  extends TextNode
{}
