/*
 * Throws a new EOFException on every call and never returns normally.
 */
package unnamed;

import java.io.EOFException;

public final class EofThrower {
    public static void throwEof() throws EOFException {
        throw new EOFException();
    }
}
