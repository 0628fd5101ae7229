package unnamed

import java.io.File

/** Hands out the files that batches are written to and read from. */
interface WritableFileProvider {
    fun getWritableFile(forceNewFile: Boolean): File?
    fun getStorageDir(): File?
    fun getFileExcluding(excludeFiles: Set<File?>): File?
    fun resolveFile(file: File): File?
}
