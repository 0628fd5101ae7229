/*
 * Throws IllegalArgumentException with both arguments concatenated, with no separator, as its
 * message; a null argument prints as "null".
 */
package unnamed;

public final class ArgumentErrors5 {
    public ArgumentErrors5() {
    }

    public static void throwIllegalArgument(Object first, Object second) {
        throw new IllegalArgumentException(new StringBuilder().append(first).append(second).toString());
    }
}
