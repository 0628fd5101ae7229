package unnamed;

import java.io.Closeable;

/**
 * Base interface for objects that can be closed and release resources
 */
public interface CloseableResource extends Closeable {
}
