package net.obtedex;

/**
 * Thrown when a label is longer than 63 bytes.
 */
public final class LabelTooLongException extends IllegalArgumentException {

	/** The too long label. */
	public final String label;

	/**
	 * No message is passed to super, so getMessage() is null.
	 */
	public LabelTooLongException(String label) {
		this.label = label;
	}
}
