package net.obtedex;

/** Base of the labels that fail {@link LdhLabel#isLdhLabel(String)}. */
public abstract class AsciiLabel extends DomainName {

	/**
	 * Subclasses differ only in type; the length check stays in DomainName.
	 */
	public AsciiLabel(String text) {
		super(text);
	}
}
