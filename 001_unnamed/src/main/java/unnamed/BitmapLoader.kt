/*
 * Fetches a bitmap for an ImageModel by rendering page 0 of its source with PdfPageRenderer inside
 * a Single, and reports the result to a FetchCallback. Every subscription goes into one
 * CompositeDisposable, which both cleanup and cancel clear. The context is field-injected during
 * construction, so it is set before loadData can run.
 */
package unnamed

import ai.sync.calls.App
import android.content.Context
import android.graphics.Bitmap
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject

/**
 * Loads bitmap for [ImageModel]
 */
class BitmapLoader(
    private val model: ImageModel)
    : ResourceFetcher<Bitmap> {

    private val disposables = CompositeDisposable()

    init { App.component().inject(this) }

    @Inject
    lateinit var context: Context

    override fun loadData(priority: Priority, callback: FetchCallback<in Bitmap>) {
        // Rendering runs inside fromCallable, so anything it throws reaches onLoadFailure; the
        // subscription is added to disposables so cleanup or cancel can drop it.
        subscribeSingleLogged(
            Single.fromCallable { loadBitmap() },
            { onLoadFailure(callback, it) },
            { onLoadSuccess(callback, it) }
        ).addTo(disposables)
    }

    override fun cleanup() {
        disposables.clear()
    }

    override fun cancel() {
        disposables.clear()
    }

    override fun getDataClass(): Class<Bitmap> = Bitmap::class.java

    override fun getDataSource(): DataSource =
        DataSource.LOCAL

    private fun loadBitmap(): Maybe2<Bitmap> =
        wrapNullable(PdfPageRenderer.renderPage(
            context, model.source, 0
        ))

    private fun onLoadSuccess(
        callback: FetchCallback<in Bitmap>,
        it: Maybe2<Bitmap>
    ) {
        // An empty result is still reported through onDataReady, with null, rather than as a
        // failure.
        it.valueOrNull()?.let {
            callback.onDataReady(it)
        } ?: callback.onDataReady(null)
    }

    private fun onLoadFailure(
        callback: FetchCallback<in Bitmap>,
        it: Throwable
    ) {
        // A Throwable that is not an Exception is wrapped in one.
        callback.onLoadFailed(it as? Exception ?: Exception(it))
    }
}
