/*
 * Reads one value of type V from a TokenReader given a float argument, and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ValueReader<V> {
    V read(TokenReader reader, float f) throws IOException;
}
