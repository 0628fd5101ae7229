/*
 * Renders one page of a PDF, opened from a content URI string, into a new bitmap, and returns null
 * on any failure instead of throwing.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.os.ParcelFileDescriptor
import com.ahmer.pdfium.PdfDocument
import com.ahmer.pdfium.PdfiumCore

object PdfPageRenderer2 {


    fun renderPage(context: Context, url: String?, pageNum: Int):Bitmap? {
       return renderPageToBitmap(context,url,pageNum)
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    private fun renderPageToBitmap(context: Context, url: String?, pageNum: Int): Bitmap? {
        // A failed or null openFileDescriptor ends the call with null; the exception, if there is
        // one, is logged.
        val parcelFileDescriptor: ParcelFileDescriptor = try {
                    context.contentResolver.openFileDescriptor(url.toUri(), "r")
                } catch (ex: Exception) {
                    logError(ex)
            null
                }
            ?: return null
        return try {
            // use closes the descriptor after rendering, whether the page rendered or failed.
            parcelFileDescriptor.use { descriptor ->
                val pdfiumCore = PdfiumCore(context)
                var pdfFile: PdfDocument? = null
                try {
                    pdfFile = pdfiumCore.b0(descriptor)
                    pdfFile.T(pageNum)

                    val width = pdfiumCore.R(pageNum)
                    val height = pdfiumCore.N(pageNum)
                    // The bitmap takes its sizes from pdfiumCore.R and pdfiumCore.N. RGB_565 uses
                    // two bytes per pixel and has no alpha, so a 1000x1400 page needs about 2.8
                    // MB.
                    val thumbnail = Bitmap.createBitmap(
                        width,
                        height,
                        Bitmap.Config.RGB_565
                    )
                    pdfiumCore.i0(
                        pageNum, thumbnail, 0, 0, width, height
                    )
                    thumbnail
                } finally {
                    // Close failures are only logged, so a rendered bitmap is still returned.
                    if (pdfFile != null) {
                        try {
                            pdfFile.close()
                        } catch (ex: Exception) {
                            logError(ex)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            logError(e)
            null
        }
    }

}
