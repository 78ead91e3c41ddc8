package net.obtedex;

/** A label whose third and fourth characters are "--". */
public class ReservedPrefixLabel extends LdhLabel {

	/**
	 * fromString uses this when the two characters before "--" are not "xn" in any case.
	 */
	public ReservedPrefixLabel(String text) {
		super(text);
	}
}
