/*
 * Always throws IllegalStateException with prefix followed by the string forms of first, second
 * and third.
 */
package unnamed;

public final class IllegalStateThrower2 {
    public static void throwIllegalState(String prefix, Object first, Object second, Object third) {
        throw new IllegalStateException((new StringBuilder(prefix)).append(first).append(second).append(third).toString());
    }
}
