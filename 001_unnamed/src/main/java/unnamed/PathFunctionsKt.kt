/*
 * Path helpers: a file name or an empty string, and a directory listing filtered by glob.
 */
package unnamed

import java.nio.file.Files
import java.nio.file.Path

fun Path.getFileNameString(): String {
    return fileName?.toString() ?: ""
}

fun Path.listEntries(glob: String = "*"): List<Path> {
    return Files.newDirectoryStream(this, glob).use { it.toList() }
}
