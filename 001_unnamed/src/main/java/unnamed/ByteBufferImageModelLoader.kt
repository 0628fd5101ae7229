/*
 * Glide model loader that turns an AudioThumbnailImage into ByteBuffer load data. buildLoadData
 * keys the cache by the model's cacheId and leaves fetching to a MetadataFetcher. The nested
 * Factory builds a fresh loader on each request and has nothing to release on teardown.
 */
package unnamed

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.nio.ByteBuffer

internal class ByteBufferImageModelLoader :
    ModelLoader<AudioThumbnailImage, ByteBuffer> {

    override fun buildLoadData(
        model: AudioThumbnailImage,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<ByteBuffer> {
        return ModelLoader.LoadData(
            ObjectKey(model.cacheId()),
            MetadataFetcher(model)
        )
    }

    /**
     * Accepts every model it is given.
     */
    override fun handles(model: AudioThumbnailImage): Boolean {
        return true
    }

    class Factory : ModelLoaderFactory<AudioThumbnailImage, ByteBuffer> {

        override fun build(multiFactory: MultiModelLoaderFactory): ByteBufferImageModelLoader {
            return ByteBufferImageModelLoader()
        }

        override fun teardown() {}
    }
}
