/*
 * Shrinks an image stored in a local file when its byte size exceeds a limit, which is 5 MiB by
 * default. reduceImageSize reads only the image bounds and derives a target longest side from the
 * limit and the aspect ratio. It then decodes a subsampled bitmap, scales it to the exact target
 * and writes it back to the same URI as PNG. Files at or under the limit are left untouched, as
 * are URIs that cannot be opened and images that fail to decode. The old file is deleted only
 * after a scaled bitmap has been produced.
 */
package unnamed

import ai.sync.calls.log.AppLogger
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.net.toFile
import kotlin.math.max
import kotlin.math.pow

// Downscales an image whose file is larger than the size limit and saves it back as PNG
class ImageSizeReducer(private val context: Context) {
    /**
     * Pixel dimensions, used both for the source bounds and for the computed target.
     */
    data class Size2(val width: Int, val height: Int) {
        override fun toString(): String = "Size(width=${width}, height=${height})"
    }
    /**
     * Bounds and MIME type read without decoding pixels; mimeType is null when the decoder cannot
     * tell the type.
     */
    data class ImageInfo(val size: Size2, val mimeType: String?) {
        override fun toString(): String = "ImageInfo(size=${size}, mimeType=${mimeType})"
    }

    private val contentResolver: ContentResolver get() = context.contentResolver

    companion object {
        private const val KB_1024 = 1024
        private const val MB_1024 = KB_1024 * KB_1024
    }
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes; it is the file-size threshold and also the pixel budget
     * in calculateMaxSize.
     */
    private val maxAmazonImageSize = 5 * MB_1024

    // Fits the longer side to maxSizePx, keeping the aspect ratio
    private fun Size2.calculateCenterInside(maxSizePx: Int): Size2 {
        // Integer division truncates: 4000x3000 with maxSizePx 1321 gives 1321x990 (3000*1321/4000
        // = 990.75). A square image takes the else branch.
        return if (width > height) {
            Size2(maxSizePx, height * maxSizePx / width)
        } else {
            Size2(width * maxSizePx / height, maxSizePx)
        }
    }

    /**
     * Returns a power of two of at least 1. Example with an original of 4000x3000 and a required
     * size of 800x600: the halves are 2000 and 1500. Both exceed the targets, so the value becomes
     * 2. At 1000 and 750 they still exceed, so it becomes 4. At 500 the width no longer exceeds
     * 800, so the result is 4.
     */
    private fun calculateInSampleSize(original: Size2, required: Size2): Int {
        var inSampleSize = 1
        if (original.height <= required.height && original.width <= required.width) {
            return 1
        }
        val halfHeight = original.height / 2
        val halfWidth = original.width / 2
        // Doubles the sample size while both halved sides stay above the required size
        while (halfHeight / inSampleSize > required.height && halfWidth / inSampleSize > required.width) {
            inSampleSize *= 2
        }
        return inSampleSize
    }

    private fun decodeScaledBitmap(imageUri: Uri, targetSize: Size2, destSize: Size2): Bitmap? {
        contentResolver.openInputStream(imageUri)?.use { imageIn ->
            val options = BitmapFactory.Options().apply {
                if (targetSize.width <= destSize.width) {
                    // No need to resize - preserve original sizes, avoid losing any details
                    // Just compress via Bitmap.CompressFormat.PNG
                    return BitmapFactory.decodeStream(imageIn, null, this)
                }
                else {
                    val inSampleSize = calculateInSampleSize(targetSize, destSize)
                    // One less than the computed power of two is used, so 4 becomes 3.
                    // BitmapFactory rounds a non-power-of-two value down to the nearest power of
                    // two, so the decode keeps more pixels than the loop's value would.
                    this.inSampleSize = if (inSampleSize > 1) inSampleSize - 1 else 1
                    AppLogger.logDebug("ImageSizeReducer", "Got inSampleSize: $inSampleSize -> ${this.inSampleSize}")
                }
            }
            val resultBitmap = BitmapFactory.decodeStream(imageIn, null, options)
            if (resultBitmap != null) {
                AppLogger.logDebug("ImageSizeReducer", "Got resultBitmap: ${resultBitmap.width} X ${resultBitmap.height}")
                // Subsampling only approximates the size; this final scale gives exactly destSize,
                // with filtering turned off.
                return Bitmap.createScaledBitmap(resultBitmap, destSize.width, destSize.height, false)
            }
        }
        return null
    }

    private fun readImageInfo(imageUri: Uri): ImageInfo? {
        contentResolver.openInputStream(imageUri)?.use { imageIn ->
            val options = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            // With inJustDecodeBounds only the header is parsed and no bitmap is returned; the
            // size and MIME type are read from options instead.
            BitmapFactory.decodeStream(imageIn, null, options)
            return ImageInfo(Size2(options.outWidth, options.outHeight), options.outMimeType)
        }
        return null
    }

    fun reduceImageSize(imageUri: Uri, maxSize: Int = maxAmazonImageSize) {
        // toFile accepts only file-scheme URIs and throws for any other scheme.
        val file = imageUri.toFile()
        val fileSize = file.length()
        if(fileSize <= maxSize) {
            return
        }
        val imageInfo = readImageInfo(imageUri)
        imageInfo?.let {
            AppLogger.logDebug("ImageSizeReducer", "Got image: $imageInfo :: fileSize: $fileSize")
            val requiredSize = calculateMaxSize(imageInfo)
            AppLogger.logDebug("ImageSizeReducer", "calculateMaxSize maxSize: $requiredSize")
            val destSize = imageInfo.size.calculateCenterInside(requiredSize)
            AppLogger.logDebug("ImageSizeReducer", "calculateCenterInside size: $destSize")
            val scaledBitmap = decodeScaledBitmap(imageUri, imageInfo.size, destSize) ?: return
            AppLogger.logDebug("ImageSizeReducer", "scaledBitmap: ${scaledBitmap.width} X ${scaledBitmap.height}")
            file.delete()
            saveBitmap(imageUri, scaledBitmap)
            AppLogger.logDebug("ImageSizeReducer", "reduceImageSize: DONE")
        }
    }

    private fun saveBitmap(imageUri: Uri, scaledBitmap: Bitmap) {
        contentResolver.openOutputStream(imageUri)?.use { imageOut ->
            AppLogger.logDebug("ImageSizeReducer", "reduceImageSize: Saving...")
            // PNG is lossless, so the quality value 100 is ignored; the size saving comes only
            // from the smaller pixel dimensions.
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOut)
        }
    }

    private fun calculateMaxSize(imageInfo: ImageInfo, maxSize: Int = maxAmazonImageSize): Int {
        val imageWidth = imageInfo.size.width
        val imageHeight = imageInfo.size.height
        if (imageHeight > 0 && imageWidth > 0) {
            // - (imageWidth / imageHeight) - w/h image ratio
            // - ratioFactor - half the square root of maxSize divided by the ratio
            // The longer of (whRatio * ratioFactor) and ratioFactor is the target side length
            val whRatio = (imageWidth.toFloat() / imageHeight)
            val ratioAmplitude = 0.5f
            // Example with the default 5,242,880 and a 4000x3000 image: whRatio is 1.333, and
            // 5,242,880 / 1.333 ≈ 3,932,160. Its square root is about 1983, and half of that is
            // about 991.5. max(1321.99, 991.5) then truncates to 1321. For portrait images whRatio
            // is below 1, so ratioFactor itself wins.
            val ratioFactor = ratioAmplitude * (maxSize / whRatio).toDouble().pow(0.5).toFloat()
            val size = ratioFactor
            return max(whRatio * size, size).toInt()
        }
        // Zero or negative bounds (the decoder reports -1 when it cannot read them) give 0.
        return 0
    }
}
