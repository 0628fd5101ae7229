/*
 * Throws a JsonIOException whose message is the prefix followed by typeNode.toString(); a null
 * typeNode fails on that call instead.
 */
package unnamed;

import com.google.gson.JsonIOException;

public final class JsonIoErrors {
    public static void throwJsonIoException(String prefix, Object typeNode) {
        throw new JsonIOException(new StringBuilder(prefix).append(typeNode.toString()).toString());
    }
}
