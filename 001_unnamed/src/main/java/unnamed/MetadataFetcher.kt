/*
 * Supplies the album-art bytes for an audio thumbnail to an image loader by looking up the model's
 * url through the injected MetadataManager. Construction pulls in that manager, and loadData
 * subscribes to the cache lookup. Success goes to deliverBytes and failure goes to deliverError.
 * Both cancel and cleanup dispose the one shared CompositeDisposable.
 */
package unnamed

import ai.sync.calls.App
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.nio.ByteBuffer
import javax.inject.Inject

class MetadataFetcher(
    private val model: AudioThumbnailImage
): DataFetcher<ByteBuffer> {

    @Inject
    lateinit var metadataManager: MetadataManager

    private val disposables = CompositeDisposable()

    init {
        // Injection must run before loadData; otherwise reading the lateinit metadataManager
        // throws.
        App.component.inject(this)
    }

    private fun deliverBytes(callback: DataFetcher.DataCallback<in ByteBuffer>, result: OptionalValue<AlbumArt>) {
        // A null result comes both from an empty OptionalValue and from album art without a
        // picture.
        val bytes = result.getValueOrNull()?.getPicture()
        if (bytes != null) {
            callback.onDataReady(ByteBuffer.wrap(bytes))
        } else {
            callback.onDataReady(null)
        }
    }

    private fun deliverError(callback: DataFetcher.DataCallback<in ByteBuffer>, e: Throwable) {
        // onLoadFailed accepts only Exception, so any other Throwable is wrapped rather than cast.
        callback.onLoadFailed(e as? Exception ?: Exception(e))
    }

    override fun getDataClass(): Class<ByteBuffer> {
        return ByteBuffer::class.java
    }

    override fun cleanup() {
        // After disposal, the CompositeDisposable disposes any subscription added later right
        // away.
        disposables.dispose()
    }

    override fun getDataSource(): DataSource {
        return DataSource.LOCAL
    }

    override fun cancel() {
        disposables.dispose()
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        metadataManager
            .loadCacheEntry(model.url)
            .subscribeSingleLogged(
                { e -> deliverError(callback, e) },
                { audio -> deliverBytes(callback, audio) }
            )
            .addTo(disposables)
    }
}
