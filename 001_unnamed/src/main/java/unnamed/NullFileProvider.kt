/*
 * A WritableFileProvider that yields no file: each method returns null whatever it is given.
 */
package unnamed

import java.io.File

class NullFileProvider : WritableFileProvider {
    override fun getWritableFile(forceNewFile: Boolean): File? = null

    override fun getStorageDir(): File? = null
    override fun getFileExcluding(excludeFiles: Set<File?>): File? = null

    override fun resolveFile(file: File): File? = null

}
