/*
 * Always throws UnsupportedOperationException with the given text as its message.
 */
package unnamed;

public final class UnsupportedThrower {
    public static void throwUnsupported(String str) {
        throw new UnsupportedOperationException(str);
    }
}
