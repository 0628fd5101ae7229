/*
 * Holds one helper that builds an IndexOutOfBoundsException message by concatenation and throws
 * it.
 */
package unnamed;

public final class IndexChecks2 {

  /**
   * Always throws; for example ("Index ", 5, " of ", 3, ", offset ", 1) gives the message "Index 5
   * of 3, offset 1".
   */
  public static void throwIndexOutOfBounds(String prefix, int first, Object separator, int second, Object suffix, int third) {
    StringBuilder sb = new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix);
    throw new IndexOutOfBoundsException(sb.append(third).toString());
  }

}
