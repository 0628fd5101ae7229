/*
 * Never returns normally: it always throws an IllegalArgumentException whose message is
 * String.valueOf(argument), so a null argument gives the message "null".
 */
package unnamed;

public final class ArgumentGuard {
  public static void throwIllegalArgument(Object argument) {
    throw new IllegalArgumentException(String.valueOf(argument));
  }
}
