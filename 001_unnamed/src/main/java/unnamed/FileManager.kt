/*
 * Manages local file copies kept under the app's external downloads folder. FileManager2 owns two
 * size-capped caches, one for share copies and one for media, and passes all key removal, eviction
 * and trimming to them. In getCopy, a cached share copy is returned when present. Otherwise a file
 * in the share directory is prepared, an existing one with a matching hash is reused, or the
 * source stream is copied in and registered in the share cache.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import java.io.File

interface FileManager {
    val files: LiveData<List<SearchFileItem>>
    fun setFileListener(view: EventMarker?)

    fun open(file: Attachment)
    fun share(file: Attachment)
    fun delete(file: Attachment, withConfirmation: Boolean)
}

class FileManager2(private val appContext: Context) {
    /**
     * These are getters, so each access recomputes the path from the context.
     */
    val filesRoot get() = "${appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/files"
    val shareDir get() = File("$filesRoot/share")
    val mediaDir get() = File("$filesRoot/media")
    val metaDir get() = File("${appContext.cacheDir.path}/meta")

    /**
     * Caps are in bytes: 100 * 1024 * 1024 is 104857600, so 100 MiB for shares and 500 MiB for
     * media.
     */
    private val shareCache: FileCache2 =
        FileCache3.SafeFileCache(shareDir, 100 * 1024 * 1024L)
    private val mediaCache: FileCache2 =
        FileCache3.SafeFileCache(mediaDir, 500 * 1024 * 1024L)

    companion object {
        private const val TAG = "FileManager"
    }

    fun clearCaches() {
        shareCache.clear()
        mediaCache.clear()
    }

    fun removeUuid(uuid: String) {
        removeUuids(listOf(uuid))
    }

    fun removeUuids(uuids: List<String>) {
        if (uuids.isEmpty()) return
        shareCache.removeKeys(uuids)
        mediaCache.removeKeys(uuids)
    }

    fun getCopyUriForFile(file: FileModel, url: String): String {
        // Falls back to the uuid as the file name when the model has none.
        return getCopy(file.uuid, url, file.name ?: file.uuid)
    }

    fun getCopyUriForTitle(file: Attachment, url: String): String {
        return getCopy(file.uuid, url, file.title)
    }

    fun getSharePath(url: String, fileName: String): String {
        Uri.parse(url)
        val filesDir = filesRoot
        val shareDirFile = shareDir
        if (!shareDirFile.exists())
            shareDirFile.mkdir()
        // Canonical paths resolve '..' and nested segments. A name such as '../media/x' ends up
        // with mediaDir as its parent, fails the comparison and throws instead of writing outside
        // the share directory.
        val baseDir = shareDirFile.canonicalFile
        val target = File(baseDir, fileName).canonicalFile
        if (target.parentFile != baseDir) {
            throw IllegalArgumentException("Invalid file name: $fileName")
        }
        return "$filesDir/share/$fileName"
    }

    fun getCopy(key: String, uriString: String, name: String): String {
        val cacheFile = shareCache.get(key)
        if (cacheFile != null) {
            AppLogger.instance.logDebug(TAG, "getCopy: Got from cache")
            return cacheFile.toUri().toString()
        }
        val prevHash = computeMd5(appContext, uriString)
        val copyFile = prepareDownloadFile(uriString, name, prevHash)
        // A freshly created file is empty, so a non-zero length means prepareDownloadFile kept an
        // existing copy whose hash matched. That copy is returned without a new entry in the share
        // cache.
        val filesCached = copyFile.length() != 0L

        if (!filesCached) {
            openStream(appContext, uriString).copyToFile(copyFile)
            val cachedCopy = shareCache.saveFile(key, copyFile, name)
            AppLogger.instance.logDebug(TAG, "getCopy: Put to cache")
            return cachedCopy.toUri().toString()
        }
        return copyFile.toUri().toString()
    }

    fun prepareDownloadFile(uriString: String, name: String, prevHash: String?): File {
        val copyPath = getSharePath(uriString, name)
        val copyFile = File(copyPath)
        if (copyFile.exists()) {
            val fileHash = computeMd5(appContext, copyFile.path)
            // A null source hash never matches, so in that case the old file is deleted and
            // recreated empty.
            if (prevHash != null && prevHash == fileHash) return copyFile
            copyFile.delete()
        }
        copyFile.createNewFile()
        return copyFile
    }

    fun getMediaPath(key: String): String {
        return "$filesRoot/media/$key"
    }

    fun trimCaches() {
        shareCache.removeExpired()
        mediaCache.removeExpired()
    }

    fun fileExists(path: String?): Boolean {
        return try {
            if (path.isNullOrEmpty()) // no local copy: "" would name the working directory
                return false
            toUri(path).toFile().exists()
        } catch (e: Exception) {
            e.logError()
            false
        }
    }

    fun evictUuid(uuid: String) {
        evictCachedUuid(uuid)
    }

    private fun evictCachedUuid(uuid: String) {
        try {
            // Only keys that pass UuidValidator are removed. Failures are logged and swallowed, as
            // in cacheMediaFile.
            if (UuidValidator.isValid(uuid)) mediaCache.removeKeys(listOf(uuid))
        } catch (e: Exception) {
            e.logError()
        }
    }

    fun cacheMediaUri(uri: Uri) {
        cacheMediaFile(uri)
    }

    private fun cacheMediaFile(uri: Uri) {
        try {
            val file = uri.toFile()
            // The file's own name must be a valid uuid, and it serves as both the cache key and
            // the stored name.
            if (!UuidValidator.isValid(file.name)) return
            mediaCache.saveFile(file.name, file, file.name)
        } catch (e: Exception) {
            e.logError()
        }
    }

    fun onUuidExpired(uuid: String) {
        evictCachedUuid(uuid)
    }
}
