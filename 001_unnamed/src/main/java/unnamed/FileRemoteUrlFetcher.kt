/*
 * Glide DataFetcher that loads album art for an AudioFileUrl through FileUrlMetadataLoader and
 * hands the picture bytes to Glide as a ByteBuffer. The loader is injected from App.component in
 * init, before Glide can call loadData. The pending request lives in a CompositeDisposable that
 * both cancel and cleanup clear, which stops its callbacks from reaching Glide afterward.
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

class FileRemoteUrlFetcher(private val fileUrl: AudioFileUrl) :
    DataFetcher<ByteBuffer> {

    @Inject
    lateinit var loadMetadataUseCase: FileUrlMetadataLoader

    private val disposables = CompositeDisposable()

    init {
        App.component.inject(this)
    }

    override fun cancel() {
        disposables.clear()
    }

    override fun cleanup() {
        disposables.clear()
    }

    override fun getDataClass(): Class<ByteBuffer> = ByteBuffer::class.java

    override fun getDataSource(): DataSource = DataSource.REMOTE

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        loadMetadataUseCase.getMetadataWithFallback(fileUrl)
            .subscribeSingleLogged({ onLoadFailed(callback, it) }, { onDataReady(callback, it) })
            .addTo(disposables)
    }

    private fun onDataReady(callback: DataFetcher.DataCallback<in ByteBuffer>, data: OptionalValue<AlbumArt>) {
        AppLogger3.logInfo(TAG, "onDataReady: $data")

        // An empty result or a missing picture is passed on as null data, not reported through
        // onLoadFailed.
        val byteArray = data.getValueOrNull()?.getPicture()
        if (byteArray != null) {
            callback.onDataReady(ByteBuffer.wrap(byteArray))
        } else {
            callback.onDataReady(null)
        }
    }

    private fun onLoadFailed(callback: DataFetcher.DataCallback<in ByteBuffer>, cacheError: Throwable) {
        // onLoadFailed takes an Exception, so any other Throwable is wrapped.
        callback.onLoadFailed(cacheError as? Exception ?: Exception(cacheError))
    }

    companion object {
        private const val TAG = "FileRemoteUrlFetcher"
    }
}
