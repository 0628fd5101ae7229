/*
 * Helper whose only method always throws a NoSuchElementException without a message.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class NoSuchElementThrower {
    public static void fail() {
        throw new NoSuchElementException();
    }
}
