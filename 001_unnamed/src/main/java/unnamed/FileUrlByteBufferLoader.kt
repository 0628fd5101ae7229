/*
 * Glide model loader that turns an AudioFileUrl into ByteBuffer data fetched by
 * FileRemoteUrlFetcher, with a factory for registering it.
 */
package unnamed

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import java.nio.ByteBuffer

class FileUrlByteBufferLoader : ModelLoader<AudioFileUrl, ByteBuffer> {
    override fun buildLoadData(fileUrl: AudioFileUrl, width: Int, height: Int, options: Options): ModelLoader.LoadData<ByteBuffer>? {
        // ObjectKey makes the AudioFileUrl itself the cache key, so its equals and hashCode decide
        // cache hits.
        return ModelLoader.LoadData(ObjectKey(fileUrl), FileRemoteUrlFetcher(fileUrl))
    }

    override fun handles(fileUrl: AudioFileUrl): Boolean {
        // Accepts every AudioFileUrl.
        return true
    }

    class Factory() : ModelLoaderFactory<AudioFileUrl, ByteBuffer> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<AudioFileUrl, ByteBuffer> {
            return FileUrlByteBufferLoader()
        }

        override fun teardown() {}
    }
}
