/*
 * fromString sorts label text into a subclass by its shape. The constructor rejects labels over 63
 * US-ASCII bytes once static initialization has finished, and lowercase forms are cached for
 * case-insensitive ordering. Equality and hashing use the exact text, so compareTo returns 0 for
 * "Abc" and "abc" while equals tells them apart.
 */
package net.obtedex;

import java.net.IDN;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * A domain name or label.
 */
public abstract class DomainName implements CharSequence, Comparable {

	public static final boolean lengthCheckEnabled;

	/** A wildcard label "*". */
	public static final DomainName WILDCARD = DomainName.fromString("*");

	static {
		// Set after WILDCARD, so the wildcard is built without the length check.
		lengthCheckEnabled = true;
	}

	public final String text;

	/**
	 * Filled by the constructor only when the length check runs, so it stays null for WILDCARD.
	 */
	public transient byte[] asciiBytes;

	public transient DomainName lowerCased;

	public DomainName(String text) {

		this.text = text;

		if (!lengthCheckEnabled) return;
		if (asciiBytes == null) asciiBytes = text.getBytes(StandardCharsets.US_ASCII);
		// The limit is measured in encoded bytes: a 64-character ASCII label throws, and one of 63
		// passes.
		if (asciiBytes.length > 63) throw new LabelTooLongException(text);
	}

	public static DomainName fromString(String text) {

		if (text == null || text.isEmpty()) throw new IllegalArgumentException("Label is null or empty");

		if (!LdhLabel.isLdhLabel(text)) {
			// Among texts isLdhLabel rejects, a leading underscore is tested first; then a hyphen
			// at either end gives HyphenEdgeLabel, so a rejected "-a_" becomes HyphenEdgeLabel
			// rather than RegularLabel.
			if (text.charAt(0) == '_') {
				return new UnderscoreLabel(text);
			} else if (text.isEmpty() || text.charAt(0) != '-' && text.charAt(text.length() - 1) != '-') {
				return new RegularLabel(text);
			} else {
				// Starts or ends with a hyphen.
				return new HyphenEdgeLabel(text);
			}
		}

		// Third and fourth characters are "--"; a leading "xn" marks an ACE prefix.
		if (LdhLabel.isLdhLabel(text)
				&& text.length() >= 4
				&& text.charAt(2) == '-'
				&& text.charAt(3) == '-') {
			// The prefix test ignores case, so "XN--" and "xn--" both lead to the IDN check, while
			// "ab--" gives ReservedPrefixLabel.
			if (text.substring(0, 2).toLowerCase(Locale.US).equals("xn")) {
				return text.equals(IDN.toUnicode(text))
					? new AsciiIdnLabel(text)
					: new PunycodeLabel(text);
			} else {
				return new ReservedPrefixLabel(text);
			}
		}

		return new NonReservedLdhLabel(text);
	}

	public final DomainName getLowerCased() {

		// Built on first use and reused afterwards. The lowercased text goes back through
		// fromString, so it gets its own subclass and length check.
		if (lowerCased == null) lowerCased = fromString(text.toLowerCase(Locale.US));
		return lowerCased;
	}

	@Override
	public final char charAt(int index) {
		return text.charAt(index);
	}

	@Override
	public final int compareTo(Object label) {
		// Casts the argument, so a non-DomainName throws ClassCastException.
		return getLowerCased().text.compareTo(((DomainName) label).getLowerCased().text);
	}

	@Override
	public final boolean equals(Object label) {

		return !(label instanceof DomainName) ? false
			: text.equals(((DomainName) label).text);
	}

	@Override
	public final int hashCode() {
		return text.hashCode();
	}

	@Override
	public final int length() {
		return text.length();
	}

	@Override
	public final CharSequence subSequence(int start, int end) {
		return text.subSequence(start, end);
	}

	@Override
	public final String toString() {
		return text;
	}
}
