/*
 * File cache contract keyed by CacheKey; put passes a File to a FileAcceptor, and Factory builds
 * instances.
 */
package unnamed;

import java.io.File;

public interface DiskCache {

    public interface Factory {
        DiskCache build();
    }

    void clear();

    File getFile(CacheKey key);

    void put(CacheKey key, FileAcceptor writeAcceptor);

    public interface FileAcceptor {
        boolean accept(File file);
    }
}
