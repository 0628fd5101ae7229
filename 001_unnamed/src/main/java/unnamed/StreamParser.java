/*
 * Reads an InputStream into a JsonTree, propagating read failures as IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface StreamParser {
    JsonTree parse(InputStream inputStream) throws IOException;
}
