package unnamed

import ai.sync.calls.App
import android.content.Context
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import okhttp3.Call
import java.io.InputStream
import javax.inject.Inject

internal class FileRemoteUrlFetcher2(
    client: Call.Factory,
    private val fileUrl: FileUrl
) : ResourceFetcher<InputStream> {

    /**
     * These are filled by the app component in init, not through the constructor.
     */
    @Inject lateinit var context: Context
    @Inject lateinit var getDownloadLinkUseCase: GetFileDownloadLinkUseCase

    private val fetcher: FileDownloader3
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * inject must come first, because FileDownloader3 reads the lateinit fields. With the order
     * reversed, the init throws UninitializedPropertyAccessException.
     */
    init {
        App.getAppComponent().inject(this)
        fetcher = FileDownloader3(context, client, getDownloadLinkUseCase)
    }

    private companion object {
        fun onDataReady(callback: ResourceFetcher.FetchCallback<in InputStream>, stream: InputStream) {
            AppLogger3.logInfo("FileRemoteUrlFetcher", "onDataReady: $stream")
            callback.onDataReady(stream)
        }

        fun onLoadFailed(callback: ResourceFetcher.FetchCallback<in InputStream>, error: Throwable) {
            callback.onLoadFailed(error as Exception?)
        }
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun cleanup() {
        disposables.g()
    }

    override fun getDataSource(): DataSource2 {
        return DataSource2.REMOTE
    }

    override fun cancel() {
        disposables.g()
    }

    override fun loadData(priority: Priority2, callback: ResourceFetcher.FetchCallback<in InputStream>) {
        // The subscription is kept in disposables so that cancel and cleanup can reach it. Each
        // loadData call adds one more subscription.
        subscribeSingleLogged(
            single = fetcher.fetchFileStreamWithRetry(fileUrl),
            onError = { onLoadFailed(callback, it) },
            onSuccess = { onDataReady(callback, it) }
        ).addTo(disposables)
    }
}
