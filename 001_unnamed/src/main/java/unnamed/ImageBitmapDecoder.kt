/*
 * A Glide model loader that accepts every TiffThumbnailImage and produces its Bitmap through a
 * ProposalBitmapFetcher, keyed in Glide's cache by the image's cacheId. The nested Factory creates
 * a new loader on each build and has nothing to release on teardown.
 */
package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey

class ImageBitmapDecoder : ModelLoader<TiffThumbnailImage, Bitmap> {
    override fun handles(image: TiffThumbnailImage): Boolean {
        return true
    }

    override fun buildLoadData(
        image: TiffThumbnailImage,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<Bitmap> {
        // The requested width, height and options are not used; only cacheId tells loads apart.
        return ModelLoader.LoadData(ObjectKey(image.cacheId()), ProposalBitmapFetcher(image))
    }

    class Factory : ModelLoaderFactory<TiffThumbnailImage, Bitmap> {
        override fun build(multiFactory: MultiModelLoaderFactory): ImageBitmapDecoder {
            return ImageBitmapDecoder()
        }

        override fun teardown() {
        }
    }
}
