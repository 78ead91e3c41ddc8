/*
 * Checks that DomainName.fromString picks a label class from the text's shape, rejects empty and
 * over-long labels, and compares labels without regard to case while equals still tells case
 * apart.
 */
package net.obtedex;

import static org.junit.Assert.*;

import org.junit.Test;

public class DomainNameTest {

	@Test
	public void eachTextGetsItsLabelKind() {
		assertEquals(NonReservedLdhLabel.class, DomainName.fromString("example-1").getClass());
		assertEquals(UnderscoreLabel.class, DomainName.fromString("_srv").getClass());
		assertEquals(HyphenEdgeLabel.class, DomainName.fromString("-ab").getClass());
		assertEquals(HyphenEdgeLabel.class, DomainName.fromString("ab-").getClass());
		assertEquals(RegularLabel.class, DomainName.fromString("a b").getClass());
		assertEquals(ReservedPrefixLabel.class, DomainName.fromString("ab--cd").getClass());
		assertEquals(AsciiIdnLabel.class, DomainName.fromString("xn--abc").getClass());
		// The two "xn--" inputs differ both in case and in what follows the prefix, and they get
		// different classes.
		assertEquals(PunycodeLabel.class, DomainName.fromString("XN--BCHER-KVA").getClass());
		assertEquals("*", DomainName.WILDCARD.toString());
		assertThrows(IllegalArgumentException.class, () -> DomainName.fromString(""));
	}

	@Test
	public void lengthLimitAndCaseBlindOrder() {
		String max = "a".repeat(63);
		assertEquals(max, DomainName.fromString(max).toString());
		// A 63-character label is accepted and one more character throws LabelTooLongException,
		// which carries the rejected text in its label field.
		LabelTooLongException e = assertThrows(LabelTooLongException.class, () -> DomainName.fromString(max + "b"));
		assertEquals(max + "b", e.label);

		DomainName upper = DomainName.fromString("Com");
		assertEquals("com", upper.getLowerCased().toString());
		assertEquals(0, upper.compareTo(DomainName.fromString("com")));
		assertNotEquals(upper, DomainName.fromString("com"));
		// "a" sorts before "B" although 'B' (66) comes before 'a' (97) in plain char order, so the
		// comparison ignores case.
		assertTrue(DomainName.fromString("a").compareTo(DomainName.fromString("B")) < 0);
	}
}
