/*
 * Throws IllegalArgumentException with msg, arg and arg2 joined into one message without
 * separators.
 */
package unnamed;

public final class ArgumentMessageThrower {

   public static void throwIllegalArgument(final String msg, final Object arg, final Object arg2) {
      throw new IllegalArgumentException(new StringBuilder(msg).append(arg).append(arg2).toString());
   }
}
