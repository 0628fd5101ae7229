/*
 * preload has an empty body, so calling it does nothing beyond loading this class.
 */
package unnamed;

public final class WarmupHelper {
    public static void preload() {
    }
}
