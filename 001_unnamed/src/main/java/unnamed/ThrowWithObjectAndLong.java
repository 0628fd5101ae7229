/*
 * Always throws IllegalArgumentException with o followed by l as its message; sl only sets the
 * builder's starting capacity and adds no text.
 */
package unnamed;

public final class ThrowWithObjectAndLong {
  public static void throwIllegalArgument(int sl, Object o, long l) {
    StringBuilder x = new StringBuilder(sl);
    x.append(o);
    x.append(l);
    throw new IllegalArgumentException(x.toString());
  }
}
