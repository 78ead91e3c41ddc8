package net.obtedex;

/**
 * A label that starts with an underscore.
 */
public final class UnderscoreLabel extends NonLdhLabel {

	/**
	 * Chosen by fromString for non-LDH text whose first character is '_'.
	 */
	public UnderscoreLabel(String text) {
		super(text);
	}
}
