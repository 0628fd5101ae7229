/*
 * Always throws IllegalArgumentException with string followed by d; for example, 'ratio ' and 0.5
 * give 'ratio 0.5'.
 */
package unnamed;

public final class ThrowWithDouble {
  public static void throwIllegalArgument(String string, double d) {
    StringBuilder sb = new StringBuilder(string);
    sb.append(d);
    throw new IllegalArgumentException(sb.toString());
  }
}
