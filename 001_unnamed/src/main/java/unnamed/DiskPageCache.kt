/*
 * Stores picture bytes on disk in an okhttp DiskLruCache, keyed by the MD5 hex of each URL, with
 * one file per entry. put writes the bytes through an editor and commits them, aborting when there
 * are no bytes or when an IOException occurs. get reads a snapshot back into an AlbumArt that
 * carries only the picture. initialize, flush, close and evictAll pass straight through to the
 * disk cache.
 */
package unnamed

import java.io.Closeable
import java.io.Flushable
import java.io.IOException
import okhttp3.internal.cache.DiskLruCache
import okhttp3.internal.closeQuietly
import okhttp3.internal.concurrent.TaskRunner
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path
import okio.Source
import okio.buffer

class DiskPageCache(
    directory: Path,
    maxSize: Long = DEFAULT_CLOSET_SIZE,
    fileSystem: FileSystem = FileSystem.SYSTEM
) : Closeable, Flushable {
    private val diskCache = DiskLruCache(
        fileSystem,
        directory,
        VERSION,
        ENTRY_COUNT,
        maxSize,
        TaskRunner.INSTANCE,
    )

    /**
     * Builds directory/<md5hex>.0, which follows DiskLruCache's key.index naming for clean files,
     * and does not check that the file exists; a null url gives null.
     */
    fun getFilePath(url: String?): String?{
        return url?.let { "${getDirectory()}/${hashKey(url)}.$PICTURE_BYTE_INDEX" }
    }

    fun put(url: String, metaData: AlbumArt) {
        val entry = Entry(metaData)
        var editor: DiskLruCache.Editor? = null
        try {
            // edit returns null while another edit of the same key is open, and in that case put
            // silently stores nothing.
            editor = diskCache.edit(hashKey(url)) ?: return

            // A null picture aborts the edit, so nothing new is written for this key.
            if (entry.isEmpty) { editor.abortQuietly(); return }

            entry.writeTo(editor)
            editor.commit()
        } catch (e: IOException) {
            editor?.abortQuietly()
        }
    }

    fun get(url: String): AlbumArt? {
        val key = hashKey(url)
        // Both a missing key and a read failure make get return null instead of throwing.
        val snapshot: DiskLruCache.Snapshot = try {
            diskCache[key] ?: return null
        } catch (_: IOException) {
            return null
        }

        val entry = try {
            // The Entry constructor closes the source itself; only on failure is the snapshot
            // closed here.
            Entry(snapshot.getSource(PICTURE_BYTE_INDEX))
        } catch (_: IOException) {
            snapshot.closeQuietly()
            return null
        }

        return entry.toMetadata()
    }

    /**
     * Initializes the underlying disk cache.
     */
    @Throws(IOException::class)
    fun initialize() {
        diskCache.initialize()
    }

    /**
     * Closes the underlying disk cache.
     */
    @Throws(IOException::class)
    override fun close() {
        diskCache.close()
    }

    /** Force buffered operations to the filesystem. */
    @Throws(IOException::class)
    override fun flush() {
        diskCache.flush()
    }

    /** Delete all values from the cache. */
    @Throws(IOException::class)
    fun evictAll() {
        diskCache.evictAll()
    }

    /**
     * Returns the directory holding cached data files.
     */
     fun getDirectory(): Path = diskCache.directory

    class Entry {
        val data: ByteArray?

        /** Read a cache entry from [rawSource]; the source is closed afterwards. */
        @Throws(IOException::class)
        constructor(rawSource: Source) {
            // Reads the whole file into memory, and use closes rawSource even if the read fails.
            data = rawSource.use{ rawSource.buffer().readByteArray() }
        }

        constructor(metaData: AlbumArt){
            this.data = metaData.getPicture()
        }

        val isEmpty: Boolean get() = data == null

        /**
         * Write this cache entry through the given [editor].
         */
        @Throws(IOException::class)
        fun writeTo(editor: DiskLruCache.Editor) {
            editor.newSink(PICTURE_BYTE_INDEX).buffer().use { sink ->
                data?.let {
                    sink.write(it)
                }
            }
        }

        fun toMetadata(): AlbumArt? {
            return if(isEmpty) null else AlbumArt(null, null, null, data)
        }

    }


    private fun DiskLruCache.Editor.abortQuietly() {
        try {
            abort()
        } catch (_: IOException) {
            // Do nothing.
        }
    }


    companion object {
        /**
         * DiskLruCache compares this value with its journal, and a different value discards all
         * entries already on disk.
         */
        private const val VERSION = 201105
        /**
         * Each key maps to a single file, addressed by PICTURE_BYTE_INDEX 0.
         */
        private const val ENTRY_COUNT = 1
        private const val PICTURE_BYTE_INDEX = 0

        // 5 MiB.
        private const val DEFAULT_CLOSET_SIZE = 5L * 1024 * 1024

        /**
         * MD5 hex gives 32 lowercase hex characters, which fits DiskLruCache's key rules for any
         * URL length.
         */
        fun hashKey(url: String): String = url.encodeUtf8().md5().hex()
    }

}
