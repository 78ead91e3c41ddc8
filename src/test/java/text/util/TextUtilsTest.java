/*
 * Checks that CharUtils.checkRadix accepts 2 through 36 and otherwise throws with the range in its
 * message, that AppendableUtils.appendValue uses the transform when given and otherwise appends
 * null, a char or a number's text, and that CaseAwareCharMatcher.charsEqual folds case only when
 * asked.
 */
package text.util;

import static org.junit.Assert.*;

import org.junit.Test;

import kotlin.jvm.functions.Function1;

public class TextUtilsTest {

  @Test
  public void checkRadixRejectsOutOfRange() {
    CharUtils.checkRadix(2);
    CharUtils.checkRadix(36);
    IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> CharUtils.checkRadix(37));
    assertEquals("radix 37 was not in valid range 2..36", e.getMessage());
    assertThrows(IllegalArgumentException.class, () -> CharUtils.checkRadix(1));
  }

  @Test
  public void appendValueByKind() throws Exception {
    StringBuilder sb = new StringBuilder();
    // The cast fixes the lambda's Kotlin function type, so 1 is appended as "<1>".
    AppendableUtils.appendValue(sb, 1, (Function1<Object, CharSequence>) v -> "<" + v + ">");
    AppendableUtils.appendValue(sb, null, null);
    AppendableUtils.appendValue(sb, 'c', null);
    AppendableUtils.appendValue(sb, 42, null);
    assertEquals("<1>nullc42", sb.toString());
  }

  @Test
  public void charsEqualHonoursIgnoreCase() {
    assertTrue(CaseAwareCharMatcher.charsEqual('a', 'A', true));
    assertFalse(CaseAwareCharMatcher.charsEqual('a', 'A', false));
    assertFalse(CaseAwareCharMatcher.charsEqual('a', 'b', true));
  }
}
