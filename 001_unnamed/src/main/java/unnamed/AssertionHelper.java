/*
 * Always throws an AssertionError whose message is prefix followed by suffix.
 */
package unnamed;

public final class AssertionHelper {

    public static void throwAssertion(String prefix, Object suffix) {
        throw new AssertionError(new StringBuilder(prefix).append(suffix).toString());
    }
}
