/*
 * Throws IllegalArgumentException with the message prefix + first + middle + last. For example,
 * "Index ", 5, " of ", 3 gives "Index 5 of 3"; a null prefix throws NullPointerException from the
 * StringBuilder constructor instead.
 */
package unnamed;

public final class ArgumentFormatter {
    public ArgumentFormatter() {
    }

    public static void throwIllegalArgumentWithDetails(String prefix, int first, Object middle, int last) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(middle).append(last).toString());
    }
}
