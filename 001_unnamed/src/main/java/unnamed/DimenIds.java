/*
 * Holds two fixed public integer constants whose values differ by one.
 */
package unnamed;

public final class DimenIds {
  public static final int firstId = 2132149790;

  public static final int secondId = 2132149791;
}
