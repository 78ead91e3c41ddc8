package net.obtedex;

/** Base of the labels that pass {@link #isLdhLabel(String)}. */
public abstract class LdhLabel extends DomainName {

	public LdhLabel(String text) {
		super(text);
	}

	/**
	 * True for non-empty text of ASCII letters, digits and hyphens that neither starts nor ends with
	 * a hyphen (such labels are {@link HyphenEdgeLabel}s).
	 */
	public static boolean isLdhLabel(String text) {

		if (text.isEmpty() || text.charAt(0) == '-' || text.charAt(text.length() - 1) == '-') return false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (!(c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '-')) return false;
		}
		return true;
	}
}
