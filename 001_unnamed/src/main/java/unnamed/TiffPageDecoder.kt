/*
 * Decodes one TIFF page into a downsampled Bitmap, using bounds-only passes to choose the page and
 * the sample size before the full decode.
 */
package unnamed

import android.graphics.Bitmap
import org.beyka.tiffbitmapfactory.TiffBitmapFactory
import java.io.File

object TiffPageDecoder {
    @JvmStatic
    fun decodePage(url: String, pageNum: Int): Bitmap? {
        return decodeTiffPage(url, pageNum)
    }

    @JvmStatic
    fun decodeTiffPage(url: String, pageNum: Int): Bitmap? {
        return try {
            val options = TiffBitmapFactory.Options()
            val imageRef = File(url)
            // First pass only reads the bounds and the page count
            options.inJustDecodeBounds = true
            TiffBitmapFactory.decodeFile(imageRef, options)
            // A page number past the last page falls back to the first, so pageNum 5 of 3 pages
            // decodes page 0.
            if (options.outDirectoryCount > pageNum) {
                options.inDirectoryNumber = pageNum
            } else {
                options.inDirectoryNumber = 0
            }
            // Still bounds-only, now giving the size of the chosen page.
            TiffBitmapFactory.decodeFile(imageRef, options)
            val originalWidth = options.outWidth
            val originalHeight = options.outHeight
            var scale = 1
            // Halve the sample size until both halved sides fit into 100 px
            if (originalWidth > 100 || originalHeight > 100) {
                val halfWidth = originalWidth / 2
                val halfHeight = originalHeight / 2
                // For 800x600 the halves are 400x300, and scale goes 1, 2, 4, stopping once 300/4
                // = 75 is not above 100.
                while (halfHeight / scale > 100 && halfWidth / scale > 100) {
                    scale *= 2
                }
            }
            options.inJustDecodeBounds = false
            options.inSampleSize = scale
            options.inAvailableMemory = 1048576L
            TiffBitmapFactory.decodeFile(imageRef, options)
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
            null
        }
    }
}
