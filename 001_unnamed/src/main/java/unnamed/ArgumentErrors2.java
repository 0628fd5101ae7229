/*
 * Always throws IllegalArgumentException, its message being prefix, key, separator, from and to
 * joined with no spaces; for example "k", 3, "=", 1, "!" gives "k3=1!".
 */
package unnamed;

public final class ArgumentErrors2 {

    public static void throwIllegalArgument(String prefix, int key, Object separator, int from, Object to) {
        final String message = new StringBuilder(prefix)
                .append(key)
                .append(separator)
                .append(from)
                .append(to)
                .toString();

        throw new IllegalArgumentException(message);
    }
}
