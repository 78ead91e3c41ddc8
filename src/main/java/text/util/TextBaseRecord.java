package text.util;

/**
 * Base of the text record types; it declares no members.
 */
public class TextBaseRecord
{}
