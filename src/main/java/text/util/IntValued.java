/*
 * Interface for types that expose a single int through getValue.
 */
package text.util;

public abstract interface IntValued
{
  public abstract int getValue();
}
