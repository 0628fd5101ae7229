/*
 * Turns a price proposal into a PDF file; iText document errors and I/O errors propagate to the
 * caller.
 */
package unnamed

import com.itextpdf.text.DocumentException
import java.io.File
import java.io.IOException

interface PdfExporter {
    @Throws(DocumentException::class, IOException::class)
    fun exportToPdf(priceProposalPdf: PriceProposalPdf): File
}
