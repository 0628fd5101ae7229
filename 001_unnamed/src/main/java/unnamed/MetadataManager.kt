/*
 * Keeps album-art metadata in a disk page cache keyed by URL. On a miss it loads the metadata from
 * the document loader and writes it back before returning it. loadCacheEntry defers to
 * loadFromCache, which turns any failure into NoneValue; CacheLookupFunction passes hits through
 * and otherwise calls loadDocument, and CacheFallbackMapper saves that result through
 * saveMetadata. The cache field stays null until initCache runs, and while it is null reads yield
 * NoneValue and writes do nothing. initCache, closeCache and the cache getter are synchronized on
 * the instance.
 */
package unnamed

import ai.sync.calls.logging.ErrorLogger
import android.content.Context
import android.util.Log
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import okio.Path.Companion.toOkioPath
import java.io.IOException

class MetadataManager(
    private val context: Context,
    private val fileManager: FileManager2,
    private val metaDataRetriever: DocumentLoader
) {
    @get:Synchronized
    var cache: DiskPageCache? = null
        private set

    @Synchronized
    fun closeCache(): Unit? = try {
        this.cache?.evictAll()
    } catch (e: Exception) {
        logError(e)
    }

    fun closeCacheAsync(): Completable {
        return Completable.fromAction { closeCache() }
    }

    @Synchronized
    fun initCache() {
        try {
            // The instance is assigned to cache before initialize runs, so if initialize throws an
            // IOException it is logged and the field still holds that instance.
            DiskPageCache(
                fileManager.metaDir.toOkioPath()
            ).also {
                cache = it
            }.initialize()
        } catch (e: IOException) {
            ErrorLogger.logError("Error", "Couldn't init cache", e)
        }
    }

    fun loadFromCache(url: String): Single<Maybe2<AlbumArt>> = Single.fromCallable {
        this.cache?.get(url).wrapNullable()
    }.doOnSuccess {
        ErrorLogger.logDebug("TAG", "Got from cache: ${it.getValueOrNull()}")
    }.doOnError {
        ErrorReporter.reportError(it)
    }.onErrorReturn {
        NoneValue
    }

    fun getCachedPath(url: String): Single<Maybe2<String>> {
        // This goes through loadCacheEntry, so a miss fetches and saves the document first, and
        // the file path is looked up only once an AlbumArt value was obtained.
        return loadCacheEntry(url).flatMap {
            if (it.getValueOrNull() != null)
                Single.just(this.cache?.getFilePath(url).wrapNullable())
            else
                Single.just(NoneValue)
        }
    }

    /**
     * Deferred, so no cache read or load happens until subscription.
     */
    fun loadCacheEntry(url: String): Single<Maybe2<AlbumArt>> = Single.defer {
        loadMetadataSource(url)
    }

    private fun loadMetadataSource(
        url: String?
    ): SingleSource<out Maybe2<AlbumArt>> = if (url == null) {
        Single.just(NoneValue)
    } else {
        loadFromCache(url).flatMap(CacheLookupFunction(url))
    }

    fun saveMetadata(url: String, metaData: Maybe2<AlbumArt>): Completable {
        return Completable.fromCallable {
            putCachedMetadata(url, metaData)
        }.doOnSubscribe {
            Log.v("MetadataManager", "saveToCache: $metaData")
        }.doOnComplete {
            Log.v("MetadataManager", "saveToCache: DONE")
        }.hide()
    }

    private fun putCachedMetadata(url: String, metaData: Maybe2<AlbumArt>) {
        // An absent value is stored as AlbumArt.getEmpty(), so the URL still gets an entry.
        cache?.put(url, metaData.getValueOrNull() ?: AlbumArt.getEmpty())
    }

    // On a cache miss the metadata is retrieved and then written to the cache
    private inner class CacheLookupFunction(
        private val url: String
    ) : Function<Maybe2<AlbumArt>, SingleSource<out Maybe2<AlbumArt>>> {

        override fun apply(metadata: Maybe2<AlbumArt>): SingleSource<out Maybe2<AlbumArt>> {
            return if (metadata.getValueOrNull() != null) {
                Single.just(metadata)
            } else {
                metaDataRetriever
                    .loadDocument(url)
                    .flatMap<Maybe2<AlbumArt>>(CacheFallbackMapper(url))
            }
        }

        private inner class CacheFallbackMapper(
            private val url: String
        ) : Function<Maybe2<AlbumArt>, SingleSource<out Maybe2<AlbumArt>>> {

            override fun apply(source: Maybe2<AlbumArt>): SingleSource<out Maybe2<AlbumArt>> {
                // toSingle emits the loaded value only after the save completes, so downstream
                // sees it once it has been written.
                return saveMetadata(url, source).toSingle { source }
            }
        }
    }
}
