package unnamed;

/**
 * Always throws an IllegalArgumentException whose message is str followed by obj's string form.
 */
public final class Preconditions2 {
    public static void throwIllegalArgument(String str, Object obj) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).toString());
    }
}
