package net.obtedex;

/** Base of the labels that fail {@link LdhLabel#isLdhLabel(String)}. */
public abstract class NonLdhLabel extends DomainName {

	/**
	 * Subclasses differ only in type; the length check stays in DomainName.
	 */
	public NonLdhLabel(String text) {
		super(text);
	}
}
