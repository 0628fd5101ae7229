/*
 * Always throws IllegalArgumentException; its message is str followed by the string forms of the
 * four params, in order.
 */
package unnamed;

public final class IllegalArgumentThrower4 {
    public static void throwIllegalArgument(String str, Object param2, Object param3, Object param4, Object param5) {
        throw new IllegalArgumentException(new StringBuilder(str).append(param2).append(param3).append(param4).append(param5).toString());

    }
}
