package unnamed

import androidx.lifecycle.LiveData
import com.ahmer.pdfviewer.PDFView

/** The proforma invoice screen's view model: the invoice PDF's URL, and loading that PDF into the viewer. */
interface PdfPresenter {
    val url: LiveData<String>

    fun loadPdf(view: PDFView, url: String)
}
