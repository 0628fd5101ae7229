package unnamed;

public final class IllegalArgumentThrower {

   public static void throwIllegalArgument(final Throwable throwable) {
      // The given throwable becomes the cause, so its stack trace stays attached to the new
      // exception.
      throw new IllegalArgumentException(throwable);
   }
   
}
