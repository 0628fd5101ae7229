/*
 * Configures Glide for the app. It replaces the GlideUrl-to-InputStream loading with
 * HttpStreamLoader on an OkHttp client built by createClient, which gets a logging interceptor
 * only when one is available. It then appends loaders that turn audio thumbnails and audio file
 * urls into byte buffers, image models and TIFF thumbnails into bitmaps, and file urls into
 * streams. The same client serves both the GlideUrl and FileUrl paths.
 */
package ai.sync.calls

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import java.nio.ByteBuffer
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import unnamed.AudioFileUrl
import unnamed.AudioThumbnailImage
import unnamed.ByteBufferImageModelLoader
import unnamed.FileUrl
import unnamed.FileUrlByteBufferLoader
import unnamed.HttpStreamLoader
import unnamed.ImageModel
import unnamed.ImageBitmapDecoder
import unnamed.ImageModelBitmapLoader
import unnamed.OkHttpUrlLoader2
import unnamed.TiffThumbnailImage

class SyncAppGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // One client is shared by the GlideUrl and FileUrl loaders, so both use the same
        // interceptor and connection pool.
        val okHttpClient = createClient()

        // replace removes Glide's default loaders for GlideUrl to InputStream, so every network
        // image load goes through this client.
        registry.replace(
                GlideUrl::class.java,
                InputStream::class.java,
                HttpStreamLoader.Factory(okHttpClient))

        // append adds after any loaders already registered for the same model and data types, so
        // existing ones are tried first.
        registry.append(AudioThumbnailImage::class.java, ByteBuffer::class.java, ByteBufferImageModelLoader.Factory())
        registry.append(AudioFileUrl::class.java, ByteBuffer::class.java, FileUrlByteBufferLoader.Factory())

        // These two model types are decoded straight to Bitmap instead of going through a stream
        // or byte buffer.
        registry.append(ImageModel::class.java, Bitmap::class.java, ImageModelBitmapLoader.Factory())
        registry.append(TiffThumbnailImage::class.java, Bitmap::class.java, ImageBitmapDecoder.Factory())

        // Register file urls
        registry.append(FileUrl::class.java, InputStream::class.java, OkHttpUrlLoader2.Factory(okHttpClient))
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setLogLevel(2)
    }

    /**
     * Called once from registerComponents; with no logging interceptor the client keeps OkHttp's
     * default settings.
     */
    fun createClient(): OkHttpClient {
        val okHttpClient = OkHttpClient.Builder()

        // Attach the logging interceptor when one is available
        val interceptor: Interceptor? = HttpTelemetry.createLoggingInterceptor()
        // createLoggingInterceptor may return null, and in that case no interceptor is added.
        if (interceptor != null) {
            okHttpClient.addInterceptor(interceptor)
        }
        return okHttpClient.build()
    }
}
