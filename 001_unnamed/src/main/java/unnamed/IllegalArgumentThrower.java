/*
 * Throws IllegalArgumentException built from its inputs; neither method returns normally despite
 * being void.
 */
package unnamed;

public final class IllegalArgumentThrower {

  public static void throwWithArgs(String message, int number, Object detail) {
    // Pieces join with no separator: ("size ", 4, "x") gives "size 4x".
    throw new IllegalArgumentException(new StringBuilder(message).append(number).append(detail).toString());
  }

  public static void throwIllegalArgument(final Throwable throwable) {
    throw new IllegalArgumentException(throwable);
  }
}
