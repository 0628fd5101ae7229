package unnamed;

public final class IllegalStateThrower {
    public static void throwInvalidState(String str, Object obj) {
        // Always throws. The message is str, then obj, then a closing single quote.
        throw new IllegalStateException(new StringBuilder(str).append(obj).append('\'').toString().toString());
    }
}
