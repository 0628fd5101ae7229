/*
 * Glide model loader that turns a FileUrl into an InputStream fetched by FileRemoteUrlFetcher2
 * over the given OkHttp call factory. Factory builds each loader with the same call factory.
 */
package unnamed

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.io.InputStream
import okhttp3.Call

class OkHttpUrlLoader2(private val callFactory: Call.Factory) :
    ModelLoader<FileUrl, InputStream> {

    /**
     * Width, height and options are ignored.
     */
    override fun buildLoadData(
        model: FileUrl,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        // The model itself is the cache key, so FileUrl values that compare equal share cached
        // entries.
        return ModelLoader.LoadData(ObjectKey(model), FileRemoteUrlFetcher2(callFactory, model))
    }

    override fun handles(model: FileUrl): Boolean {
        // Claims every FileUrl.
        return true
    }

    class Factory(private val callFactory: Call.Factory) : ModelLoaderFactory<FileUrl, InputStream> {

        override fun build(multiFactory: MultiModelLoaderFactory): OkHttpUrlLoader2 {
            return OkHttpUrlLoader2(callFactory)
        }

        /**
         * Nothing to release; the call factory is left to whoever created it.
         */
        override fun teardown() {
        }
    }
}
