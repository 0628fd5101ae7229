/*
 * Builds an IllegalArgumentException message from a prefix, three values and one trailing
 * character, then throws it.
 */
package unnamed;

public final class ArgumentErrors3 {
  /**
   * The int suffix is cast to char, so 46 appends '.', not the digits 46.
   */
  public static void throwIllegalArgument(String prefix, Object first, Object second, Object third, int suffixChar) {
    throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).append((char) suffixChar).toString());
  }
}
