/*
 * Shows a PDF from a URL passed in the launching Intent, with the document name as the toolbar
 * title. The activity registers itself with the PDF view as the page-change, load, error and
 * page-error listener, so every callback comes back here. A failed document load is logged, shown
 * as a toast and closes the screen. A failed single page is only logged.
 */
package ai.sync.calls.file.feature.pdf

import ai.sync.calls.HttpTelemetry
import ai.sync.calls.common.presentation.BackActivity
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.tormetia.leader.R
import com.ahmer.pdfviewer.listener.OnErrorListener
import com.ahmer.pdfviewer.listener.OnLoadCompleteListener
import com.ahmer.pdfviewer.listener.OnPageChangeListener
import com.ahmer.pdfviewer.listener.OnPageErrorListener
import unnamed.PdfPreviewBinding
import unnamed.fadeIn
import unnamed.showToastResource as showToastWithDefaults
import by.kirich1409.viewbindingdelegate.viewBinding

class PdfViewActivity : BackActivity(), OnPageChangeListener, OnLoadCompleteListener,
    OnErrorListener, OnPageErrorListener {

    val binding by viewBinding(PdfPreviewBinding::bind)

    private var currentPage = 0

    override val layoutId = R.layout.activity_pdf_view

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.title = getDocumentName()
        // A missing URL extra throws here, before loading starts.
        loadDocument(Uri.parse(getDocumentUrl()))
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The toast uses the application context, so it still shows after finish closes this activity.
     */
    override fun onError(e: Throwable) {
        HttpTelemetry.ErrorLogger.logError("PDF", "Cannot load the document", e)
        applicationContext.showToastWithDefaults(R.string.price_proposal_pdf_error)
        finish()
    }

    /**
     * A single page failure is logged but leaves the rest of the document open.
     */
    override fun onPageError(page: Int, e: Throwable) {
        HttpTelemetry.ErrorLogger.logError("PDF", "Cannot load page $page", e)
    }

    override fun onPageChanged(page: Int, pageCount: Int) {
        currentPage = page
    }

    /**
     * The view fades in only when it is not already visible, so a later load does not replay the
     * animation.
     */
    override fun loadComplete(numberPages: Int) {
        if (binding.pdfView.visibility != View.VISIBLE) {
            fadeIn(binding.pdfView)
        }
    }

    private fun getDocumentName(): String? {
        return intent.getStringExtra(Extras.DocumentName)
    }

    fun getDocumentUrl(): String {
        // The !! turns a missing extra into a NullPointerException instead of passing null to
        // Uri.parse.
        return intent.getStringExtra(Extras.DocumentUrl)!!
    }

    fun loadDocument(uri: Uri) {
        // Inside with, this refers to the PDF view, so the listeners are passed as
        // this@PdfViewActivity. The document opens at page 0 with annotations rendered.
        with(binding.pdfView) {
            fromUri(uri)
                .defaultPage(0)
                .onPageChange(this@PdfViewActivity)
                .enableAnnotationRendering(true)
                .onLoad(this@PdfViewActivity)
                .onError(this@PdfViewActivity)
                .spacing(12)
                .onPageError(this@PdfViewActivity)
                .load()
        }
    }

    companion object {

        /**
         * Intent extra keys read by getDocumentName and getDocumentUrl.
         */
        private object Extras {
            const val DocumentName = "extra-name"
            const val DocumentUrl = "extra-url"
        }
    }
}
