/*
 * Hands out files: a writable one, a storage directory, or one not excluded.
 */
package unnamed

import java.io.File

interface MetricsListener {
    fun resolveFile(file: File): File

    fun getWritableFile(forceNewFile: Boolean = false): File?

    fun getStorageDir(): File?

    fun getFileExcluding(excludeFiles: Set<File>): File?
}
