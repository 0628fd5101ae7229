/*
 * Always throws a checked InvalidObjectException, so callers must declare or catch it; for example
 * prefix "Bad slot " with index 4 gives "Bad slot 4.".
 */
package unnamed;

import java.io.InvalidObjectException;

public final class ObjectErrors {

    /**
     * Throws an {@link InvalidObjectException} with message: `${prefix}${index}.`
     */
    public static void throwInvalidObject(String prefix, int index) throws InvalidObjectException {
        final String message = new StringBuilder(prefix)
                .append(index)
                .append('.')
                .toString();

        throw new InvalidObjectException(message);
    }
}
