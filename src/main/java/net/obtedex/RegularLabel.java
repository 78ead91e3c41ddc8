package net.obtedex;

/** A label with no leading underscore and no leading or trailing hyphen. */
public final class RegularLabel extends NonLdhLabel {

	/**
	 * Chosen for non-LDH text with no leading underscore and no edge hyphen.
	 */
	public RegularLabel(String text) {
		super(text);
	}
}
