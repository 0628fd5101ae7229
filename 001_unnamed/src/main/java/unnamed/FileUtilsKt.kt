/*
 * File helpers: bottom-up recursive delete that reports overall success, plus extension and
 * base-name accessors.
 */
package unnamed

import java.io.File

fun File.deleteRecursively(): Boolean {
    return walkBottomUp().fold(initial = true) { isFileDeleted, file ->
        (file.delete() || !file.exists()) && isFileDeleted
    }
}

val File.extension: String
    get() = name.substringAfterLast('.', "")

val File.nameWithoutExtension: String
    get() = name.substringBeforeLast(".")
