/*
 * Throws an IllegalArgumentException whose message is arg, then " (", then expected and actual
 * joined with no separator.
 */
package unnamed;

public final class ArgumentChecks {

    // Static method for throwing IllegalArgumentException
    public static void throwIllegalArgument(Object arg, Object expected, Object actual) {
        throw new IllegalArgumentException(arg + " (" + expected + actual);
    }
}
