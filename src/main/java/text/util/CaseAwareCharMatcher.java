/*
 * Compares two chars exactly or, when ignoreCase is set, through their upper- and lowercase forms.
 */
package text.util;

public class CaseAwareCharMatcher
  extends CharUtils
{
  public static final boolean charsEqual(char thisChar, char otherChar, boolean ignoreCase)
  {
    if (thisChar == otherChar) {
      return true;
    }
    if (!ignoreCase) {
      return false;
    }
    char upperA = Character.toUpperCase(thisChar);
    char upperB = Character.toUpperCase(otherChar);
    
    // The lowercase check catches letters whose uppercase forms differ but share a lowercase form.
    return (upperA == upperB) || (Character.toLowerCase(upperA) == Character.toLowerCase(upperB));
  }
}
