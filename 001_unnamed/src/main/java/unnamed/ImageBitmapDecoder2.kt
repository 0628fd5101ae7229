/*
 * Image decoder that accepts every ImageSource. decode ignores the width, height and options it is
 * given. It returns load data keyed by the source's cache id, with ImageLoader2 as the fetcher.
 * The Factory builds a new decoder on each call and has nothing to release on teardown.
 */
package unnamed

import android.graphics.Bitmap

class ImageBitmapDecoder2 : ImageDecoder<ImageSource, Bitmap> {
    override fun handles(image: ImageSource): Boolean = true

    override fun decode(image: ImageSource, width: Int, height: Int, options: DecodeOptions): ImageDecoder.LoadData<Bitmap> {
        return ImageDecoder.LoadData(
            sourceKey = BitmapResource(image.toCacheId()),
            fetcher = ImageLoader2(image)
        )
    }

    class Factory : ImageDecoderFactory<ImageSource, Bitmap> {
        override fun build(multiFactory: MultiFactory): ImageDecoder<ImageSource, Bitmap> =
            ImageBitmapDecoder2()

        override fun teardown() = Unit
    }
}
