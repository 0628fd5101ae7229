package unnamed

import java.io.File
import java.io.IOException
import okio.ByteString.Companion.encodeUtf8

/**
 * Files kept on disk under string keys: each key is a folder (named by the key's MD5) holding one
 * file under its own name. Past maxSize bytes the least recently used keys are dropped.
 */
class FileDiskCache private constructor(private val directory: File, private val maxSize: Long) {

    companion object {
        @Throws(IOException::class)
        fun open(directory: File, maxSize: Long): FileDiskCache {
            if (!directory.isDirectory && !directory.mkdirs()) throw IOException("Can't create $directory")
            return FileDiskCache(directory, maxSize).also { it.trim() }
        }
    }

    private fun keyDir(key: String) = File(directory, key.encodeUtf8().md5().hex())

    fun get(key: String): File? =
        keyDir(key).listFiles()?.firstOrNull()?.also { keyDir(key).setLastModified(System.currentTimeMillis()) }

    @Throws(IOException::class)
    fun saveFile(key: String, file: File, fileName: String): File {
        val dir = keyDir(key)
        dir.deleteRecursively()
        if (!dir.mkdirs()) throw IOException("Can't create $dir")
        val target = file.copyTo(File(dir, fileName), overwrite = true)
        trim()
        return target
    }

    fun removeKeys(keys: List<String>) = keys.forEach { keyDir(it).deleteRecursively() }

    fun clear() {
        directory.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun trim() {
        val dirs = directory.listFiles()?.sortedBy { it.lastModified() } ?: return
        var size = dirs.sumOf { dir -> dir.walk().filter { it.isFile }.sumOf { it.length() } }
        for (dir in dirs) {
            if (size <= maxSize) break
            size -= dir.walk().filter { it.isFile }.sumOf { it.length() }
            dir.deleteRecursively()
        }
    }
}
