/*
 * Declares a key-to-file cache with save, lookup, removal by key, full clear and removal of
 * expired entries.
 */
package unnamed

import java.io.File

interface FileCache2 {
    fun saveFile(key: String, file: File, fileName: String): File
    fun removeKeys(keys: List<String>)
    fun clear()
    fun get(key: String): File?
    fun removeExpired()
}
