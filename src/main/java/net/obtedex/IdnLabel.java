package net.obtedex;

/** A label starting with "xn--" (aka. "ACE prefix") in any letter case. */
public abstract class IdnLabel extends ReservedPrefixLabel {

	/**
	 * Abstract. fromString creates only AsciiIdnLabel or PunycodeLabel below it.
	 */
	public IdnLabel(String text) {
		super(text);
	}
}
