/*
 * Always throws IllegalArgumentException with message, first and second joined unspaced, e.g.
 * ("a", 1, 2) gives "a12".
 */
package unnamed;

public final class IllegalArgumentThrower3 {

  public static void throwWithArgs(String message, Object first, Object second) {
    throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).toString());
  }
}
