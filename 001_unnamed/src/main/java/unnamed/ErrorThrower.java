/*
 * Always throws IllegalStateException, joining the three values' string forms and keeping th as
 * the cause.
 */
package unnamed;

public final class ErrorThrower {
  public static void throwIllegalState(
      Object first, Object second, Object third, Throwable th) {
    throw new IllegalStateException("" + first + second + third, th);
  }
}
