/*
 * A Glide DataFetcher that supplies an InputStream for a FileUrl. When constructed, it injects its
 * dependencies from the app component and builds a FileDownloader3 from them. loadData subscribes
 * to the downloader's retrying stream request, keeps the stream, and reports success or failure to
 * Glide's callback. Subscriptions are kept in one CompositeDisposable, which cancel clears;
 * cleanup clears it too and then closes the stored stream.
 */
package unnamed

import ai.sync.calls.App
import android.content.Context
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import okhttp3.Call
import java.io.InputStream
import javax.inject.Inject

class FileRemoteUrlFetcher2(
    client: Call.Factory,
    private val fileUrl: FileUrl
) : DataFetcher<InputStream> {

    @Inject lateinit var context: Context
    @Inject lateinit var getDownloadLinkUseCase: GetFileDownloadLinkUseCase

    private val fetcher: FileDownloader3
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var stream: InputStream? = null

    init {
        // Injection must run before fetcher is built, because the lateinit context and use case
        // are read on the next line and would throw if not yet set.
        App.component.inject(this)
        fetcher = FileDownloader3(context, client, getDownloadLinkUseCase)
    }

    private companion object {
        fun onDataReady(callback: DataFetcher.DataCallback<in InputStream>, stream: InputStream) {
            AppLogger3.logInfo("FileRemoteUrlFetcher", "onDataReady: $stream")
            callback.onDataReady(stream)
        }

        fun onLoadFailed(callback: DataFetcher.DataCallback<in InputStream>, error: Throwable) {
            // Glide's callback takes an Exception, so any other Throwable is wrapped in one.
            callback.onLoadFailed(error as? Exception ?: Exception(error))
        }
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun cleanup() {
        disposables.clear()
        // Errors while closing are swallowed, so cleanup always goes on to clear the stream field.
        runCatching { stream?.close() }
        stream = null
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun cancel() {
        disposables.clear()
    }

    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in InputStream>) {
        fetcher.fetchFileStreamWithRetry(fileUrl).subscribeSingleLogged(
            onError = { onLoadFailed(callback, it) },
            onSuccess = { stream = it; onDataReady(callback, it) }
        ).addTo(disposables)
    }
}
