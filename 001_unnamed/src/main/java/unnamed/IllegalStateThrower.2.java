package unnamed;

public final class IllegalStateThrower {

   public static void throwIllegalState(final String msg, final int code) {
      // No separator is added, so "step " and 3 give "step 3".
      throw new IllegalStateException(new StringBuilder(msg).append(code).toString());
   }
   
}
