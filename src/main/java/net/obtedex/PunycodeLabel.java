package net.obtedex;

/** An {@link IdnLabel} that {@link java.net.IDN#toUnicode(String)} changes when decoding. */
public final class PunycodeLabel extends IdnLabel {

	/**
	 * fromString picks this class when IDN.toUnicode returns different text.
	 */
	public PunycodeLabel(String text) {

		super(text);
	}
}
