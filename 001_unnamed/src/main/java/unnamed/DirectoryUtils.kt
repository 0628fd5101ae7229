package unnamed

import java.io.File

object DirectoryUtils {
    /** Creates the directory (and its parents) when it is missing. */
    fun ensureExists(directory: File) {
        if (!directory.exists()) directory.mkdirs()
    }
}
