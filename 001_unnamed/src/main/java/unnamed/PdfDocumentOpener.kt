/*
 * Opens a PdfDocument through PdfiumCore with an optional password and reports failures as
 * IOException.
 */
package unnamed

import android.content.Context
import com.ahmer.pdfium.PdfDocument
import com.ahmer.pdfium.PdfiumCore
import java.io.IOException

public interface PdfDocumentOpener {
    @Throws(IOException::class)
    fun openDocument(context: Context, core: PdfiumCore, password: String?): PdfDocument
}
