/*
 * Keeps a size-limited file cache in a directory by passing calls to a FileDiskCache that only
 * removeExpired opens. Until an open succeeds, get returns null, clear and removeKeys do nothing,
 * and saveFile returns the given file. Every FileCache3 override is synchronized on the instance,
 * so a reopen cannot overlap reads or writes. SafeFileCache wraps its own FileCache3 and turns any
 * exception into a warning log plus a fallback value.
 */
package unnamed

import ai.sync.calls.HttpTelemetry.ErrorLogger
import java.io.File
import java.io.IOException

class FileCache3(private val directory: File, private val maxSize: Long) : FileCache2 {
    /**
     * Stays null until removeExpired opens it without an exception.
     */
    private var cache: FileDiskCache? = null

    /**
     * This is the only place the FileDiskCache is opened, and each call reopens it. If opening throws,
     * the previous cache value is kept and the exception is rethrown.
     */
    @Synchronized
    override fun removeExpired() {
        try {
            cache = FileDiskCache.open(directory, maxSize)
        } catch (e: IOException) {
            ErrorLogger.logError("FileCache", "Fail init $e")
            throw e
        }
    }

    @Synchronized
    override fun get(key: String): File? = cache?.get(key)

    @Synchronized
    override fun clear() {
        cache?.clear()
    }

    @Synchronized
    override fun removeKeys(keys: List<String>) {
        cache?.removeKeys(keys)
    }

    /**
     * Returns the file the cache gives back, or the input file when no cache is open or the cache
     * returns null.
     */
    @Synchronized
    override fun saveFile(
        key: String,
        file: File,
        fileName: String,
    ): File = cache?.saveFile(key, file, fileName) ?: file

    // Wraps FileCache3 and logs failures instead of throwing them.
    class SafeFileCache(
        private val directory: File,
        private val maxSize: Long,
    ) : FileCache2 {

        /**
         * Opened only when removeExpired is called on this wrapper.
         */
        private val cache = FileCache3(directory, maxSize)

        override fun get(key: String): File? {
            return try {
                cache.get(key)
            } catch (ex: Exception) {
                logError(ex)
                null
            }
        }

        override fun saveFile(
            key: String,
            file: File,
            fileName: String,
        ): File {
            return try {
                cache.saveFile(key, file, fileName)
            } catch (ex: Exception) {
                logError(ex)
                // The fallback matches FileCache3 with no open cache: the caller keeps using its
                // own file.
                file
            }
        }

        override fun clear() {
            try {
                cache.clear()
            } catch (ex: Exception) {
                logError(ex)
            }
        }

        override fun removeKeys(keys: List<String>) {
            try {
                cache.removeKeys(keys)
            } catch (ex: Exception) {
                logError(ex)
            }
        }

        override fun removeExpired() {
            try {
                cache.removeExpired()
            } catch (ex: Exception) {
                logError(ex)
            }
        }

        private fun logError(ex: Exception) {
            ErrorLogger.logWarning("Cache", "Error: $ex")
        }
    }
}
