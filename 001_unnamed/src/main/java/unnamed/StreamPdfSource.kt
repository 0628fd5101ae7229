/*
 * Opens a PDF with Pdfium by reading bytes from the wrapped stream through ResourceUtils.readBytes
 * and passing them, with the optional password, to newDocument; the context argument is not used.
 */
package unnamed

import android.content.Context
import com.ahmer.pdfium.PdfDocument
import com.ahmer.pdfium.PdfiumCore
import java.io.InputStream

internal class StreamPdfSource(
    private val inputStream: InputStream,
) : PdfDocumentOpener {

    override fun openDocument(
        context: Context,
        pdfiumCore: PdfiumCore,
        password: String?,
    ): PdfDocument =
        pdfiumCore.newDocument(ResourceUtils.readBytes(inputStream), password)
}
