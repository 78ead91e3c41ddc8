package net.obtedex;

/** An {@link IdnLabel} that {@link java.net.IDN#toUnicode(String)} leaves unchanged. */
public final class AsciiIdnLabel extends IdnLabel {

	/**
	 * fromString picks this class when IDN.toUnicode returns the text unchanged.
	 */
	public AsciiIdnLabel(String text) {
		super(text);
	}
}
