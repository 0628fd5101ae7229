/*
 * Always throws IllegalArgumentException and never returns; fail("a", 3, ")") gives the message "a
 * (3)".
 */
package unnamed;

public final class Checks {
    public static void fail(Object obj, int i, Object obj2) {
        throw new IllegalArgumentException(obj + " (" + i + obj2);
    }
}
