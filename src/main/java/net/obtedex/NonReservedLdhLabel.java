package net.obtedex;

/** An LDH label with no reserved "--" at its third and fourth characters. */
public final class NonReservedLdhLabel extends LdhLabel {

	/**
	 * fromString picks this class for LDH text that no other label kind takes.
	 */
	public NonReservedLdhLabel(String text) {
		super(text);
	}
}
