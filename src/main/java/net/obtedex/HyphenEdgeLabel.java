package net.obtedex;

/**
 * A label that starts or ends with a hyphen.
 */
public final class HyphenEdgeLabel extends NonLdhLabel {

	/**
	 * fromString picks this class for non-LDH text with a hyphen at either end.
	 */
	public HyphenEdgeLabel(String text) {
		super(text);
	}
}
