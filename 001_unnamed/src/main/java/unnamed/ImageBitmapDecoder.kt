package unnamed

import android.graphics.Bitmap

class ImageBitmapDecoder : pua<TiffThumbnailImage, Bitmap> {
    /**
     * Every TiffThumbnailImage is accepted.
     */
    override fun a(image: TiffThumbnailImage): Boolean {
        return true
    }

    override fun b(
        image: TiffThumbnailImage,
        width: Int,
        height: Int,
        options: fsb
    ): pua.a<Bitmap> {
        // Width, height and options are ignored; the cache key depends only on the image.
        return pua.a(mkb(CacheIdMapper.toCacheId(image)), ProposalBitmapFetcher(image))
    }

    class Factory : qua<TiffThumbnailImage, Bitmap> {
        override fun e(multiFactory: kya): ImageBitmapDecoder {
            return ImageBitmapDecoder()
        }

        override fun d() {
        }
    }
}
