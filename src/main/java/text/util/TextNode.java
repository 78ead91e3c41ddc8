package text.util;

/**
 * Base of the text node types; it declares no members.
 */
public class TextNode
{}
