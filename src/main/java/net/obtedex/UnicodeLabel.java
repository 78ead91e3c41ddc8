package net.obtedex;

/** An LDH label with no reserved "--" at its third and fourth characters. */
public final class UnicodeLabel extends DomainSyntax {

	/**
	 * fromString picks this class for LDH text that no other label kind takes.
	 */
	public UnicodeLabel(String text) {
		super(text);
	}
}
