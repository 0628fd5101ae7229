package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import java.io.InputStream

/** A remote PDF attachment's thumbnail (PdfThumbnailLoader): the file through the FileUrl loaders, its first page drawn. */
class ImageModelBitmapLoader(private val files: ModelLoader<FileUrl, InputStream>) : ModelLoader<ImageModel, Bitmap> {

    override fun buildLoadData(model: ImageModel, width: Int, height: Int, options: Options): ModelLoader.LoadData<Bitmap>? {
        val file = files.buildLoadData(FileUrl(model.uuid, model.url), width, height, options) ?: return null
        return ModelLoader.LoadData(ObjectKey("${model.uuid}:${model.etag}"), FirstPageFetcher(file.fetcher))
    }

    override fun handles(model: ImageModel): Boolean = true

    private class FirstPageFetcher(private val file: DataFetcher<InputStream>) : DataFetcher<Bitmap> {

        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
            file.loadData(priority, object : DataFetcher.DataCallback<InputStream> {
                override fun onDataReady(data: InputStream?) {
                    try {
                        callback.onDataReady(data?.let { firstPage(it) })
                    } catch (e: Throwable) { // this runs on the stream's (network) thread: an Error must not end the app there
                        callback.onLoadFailed(e as? Exception ?: Exception(e))
                    }
                }

                override fun onLoadFailed(e: Exception) = callback.onLoadFailed(e)
            })
        }

        private fun firstPage(data: InputStream): Bitmap {
            val copy = File.createTempFile("thumbnail", ".pdf")
            try {
                copy.outputStream().use { data.copyTo(it) }
                PdfRenderer(ParcelFileDescriptor.open(copy, ParcelFileDescriptor.MODE_READ_ONLY)).use { pdf ->
                    pdf.openPage(0).use { page ->
                        val bitmap = Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888)
                        bitmap.eraseColor(Color.WHITE)
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        return bitmap
                    }
                }
            } finally {
                copy.delete()
            }
        }

        override fun cleanup() = file.cleanup()

        override fun cancel() = file.cancel()

        override fun getDataClass(): Class<Bitmap> = Bitmap::class.java

        override fun getDataSource(): DataSource = DataSource.REMOTE
    }

    class Factory : ModelLoaderFactory<ImageModel, Bitmap> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ImageModel, Bitmap> =
            ImageModelBitmapLoader(multiFactory.build(FileUrl::class.java, InputStream::class.java))

        override fun teardown() {}
    }
}
