/*
 * Throws an IOException whose message is the prefix followed by the string form of errorPath, with
 * the given cause attached. A null errorPath appears as the text null.
 */
package unnamed;

import java.io.IOException;

/** Static utilities for IO methods. */
public final class IoUtils {
    public static void throwIo(String prefix, Object errorPath, Throwable cause) throws
            IOException {
        String message = new StringBuilder(prefix)
                .append(errorPath)
                .toString();
        throw new IOException(message, cause);
    }
}
