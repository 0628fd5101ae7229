/*
 * Helpers that always throw IllegalStateException with a prefix plus value; throwInvalidState also
 * appends a closing single quote.
 */
package unnamed;

public final class IllegalStateThrower {
    public static void throwInvalidState(String str, Object obj) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append('\'').toString().toString());
    }

    public static void throwIllegalState(final String msg, final int code) {
        throw new IllegalStateException(new StringBuilder(msg).append(code).toString());
    }
}
