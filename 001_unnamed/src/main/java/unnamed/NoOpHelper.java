/*
 * Offers a static method that takes no arguments and does nothing.
 */
package unnamed;

public final class NoOpHelper {
    public static void doNothing() {
    }
}
