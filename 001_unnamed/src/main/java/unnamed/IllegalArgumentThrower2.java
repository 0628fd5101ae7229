/*
 * Throws IllegalArgumentException whose message is message followed directly by detail; never
 * returns.
 */
package unnamed;

public final class IllegalArgumentThrower2 {

  public static void throwWithArg(String message, Object detail) {
    throw new IllegalArgumentException(new StringBuilder(message).append(detail).toString());
  }
}
