/*
 * Disk cache factory that resolves its directory only when build runs, creates it if needed, and
 * returns null when no usable directory exists.
 */
package unnamed;

import java.io.File;

public class FileCacheBuilder implements DiskCache.Factory {

    public final long maxSize;
    public final DirectoryProvider directoryProvider;

    public FileCacheBuilder(DirectoryProvider diskCacheProvider, long maxSize) {
        this.maxSize = maxSize;
        this.directoryProvider = diskCacheProvider;
    }

    @Override
    public DiskCache build() {
        File cacheDir = directoryProvider.getDirectory();
        if (cacheDir == null) {
            return null;
        }
        // An existing directory is reused; otherwise mkdirs must succeed. If a plain file sits at
        // that path, both tests fail and null is returned.
        if (cacheDir.isDirectory() || cacheDir.mkdirs()) {
           return DiskCacheCreator.create(cacheDir, maxSize);
        }
        return null;
    }

    public interface DirectoryProvider {
        File getDirectory();
    }
}
