/*
 * Opens a PDF document through the content resolver for a given URI, handing the read-only
 * descriptor and optional password to the PDF library.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.ahmer.pdfium.PdfDocument
import com.ahmer.pdfium.PdfiumCore
import java.io.IOException

class UriPdfDocumentOpener(private val uri: Uri) : PdfDocumentOpener {
    @Throws(IOException::class)
    override fun openDocument(
        context: Context,
        pdfiumCore: PdfiumCore,
        password: String?
    ): PdfDocument {
        // A null descriptor is logged and reported as IOException, like other open failures.
        val descriptor = context.contentResolver.openFileDescriptor(uri, "r")
        // Only a non-null descriptor reaches the PDF library; otherwise the failure is logged
        // first.
        return descriptor?.let {
            pdfiumCore.newDocument(descriptor, password)
        } ?: LogUtils.log({ "Failed to open PDF from URI" }, this).let {
            throw IOException("Failed to open PDF from URI")
        }
    }
}
