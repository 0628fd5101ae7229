/*
 * Glide data fetcher that decodes the first page of the model's original URL into a Bitmap.
 * loadData runs the decode through an Rx Single and reports the result to Glide's callback. cancel
 * and cleanup dispose that subscription, so a pending result never reaches the callback.
 */
package unnamed

import ai.sync.calls.App
import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.DataFetcher.DataCallback
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject

class ProposalBitmapFetcher(private val model: TiffThumbnailImage) : DataFetcher<Bitmap> {

    private val disposables = CompositeDisposable()

    @Inject
    lateinit var context: Context

    init {
        // App.component must exist before this fetcher is constructed.
        App.component.inject(this)
    }

    override fun getDataClass(): Class<Bitmap> = Bitmap::class.java

    override fun cleanup() {
        disposables.clear()
    }

    override fun cancel() {
        disposables.clear()
    }

    override fun getDataSource(): DataSource = DataSource.LOCAL

    /**
     * Priority is ignored. Decoding runs inside fromCallable when the Single is subscribed.
     */
    override fun loadData(priority: Priority, callback: DataCallback<in Bitmap>) {
        Single.fromCallable { loadBitmap() }
                .subscribeSingleLogged(
                        onError = { onImageError(callback, it) },
                        onSuccess = { onImageLoaded(callback, it) })
                .addTo(disposables)
    }

    /**
     * An empty result is reported as onDataReady(null), not as a failure.
     */
    private fun onImageLoaded(callback: DataCallback<in Bitmap>, optional: Maybe2<Bitmap>) {
        optional.getValueOrNull()?.let {
            callback.onDataReady(it)
        } ?: run {
            callback.onDataReady(null)
        }
    }

    private fun onImageError(callback: DataCallback<in Bitmap>, e: Throwable) {
        // A Throwable that is not an Exception is wrapped in one.
        callback.onLoadFailed(e as? Exception ?: Exception(e))
    }

    private fun loadBitmap(): Maybe2<Bitmap> {
        // Page index 0 selects the first page, and a null decode becomes an empty Maybe2.
        return TiffPageDecoder.decodePage(model.originalUrl, 0).wrapNullable()
    }
}
