package unnamed

import ai.sync.calls.App
import android.content.Context
import android.graphics.Bitmap
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import unnamed.ResourceFetcher.FetchCallback

/**
 * Supplies page 0 of model.originalUrl as a Bitmap for the resource loader.
 */
class ProposalBitmapFetcher(private val model: TiffThumbnailImage) : ResourceFetcher<Bitmap> {

    private val disposables = CompositeDisposable()

    @Inject
    lateinit var context: Context

    init {
        // App.appComponent must exist before this fetcher is constructed.
        App.appComponent.inject(this)
    }

    override fun getDataClass(): Class<Bitmap> = Bitmap::class.java

    override fun cleanup() {
        disposables.g()
    }

    override fun cancel() {
        // Does the same as cleanup.
        disposables.g()
    }

    override fun getDataSource(): DataSource2 = DataSource2.LOCAL

    override fun loadData(priority: Priority2, callback: FetchCallback<in Bitmap>) {
        Single.fromCallable { loadBitmap() }
                .subscribeLogged(
                        onError = { onImageError(callback, it) },
                        onSuccess = { onImageLoaded(callback, it) })
                .addTo(disposables)
    }

    private fun onImageLoaded(callback: FetchCallback<in Bitmap>, optional: Maybe2<Bitmap>) {
        // An empty result is reported as null data, not as a failure.
        optional.takeValue()?.let {
            callback.onDataReady(it)
        } ?: run {
            callback.onDataReady(null)
        }
    }

    private fun onImageError(callback: FetchCallback<in Bitmap>, e: Throwable) {
        // Any Throwable that is not an Exception makes this cast throw ClassCastException.
        callback.onLoadFailed(e as Exception?)
    }

    private fun loadBitmap(): Maybe2<Bitmap> {
        return decodePage(model.originalUrl, 0).toMaybe2()
    }
}
