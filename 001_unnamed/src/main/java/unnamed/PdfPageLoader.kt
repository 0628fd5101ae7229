/*
 * Opens a PDF document on the calling thread, using the view's pdfium core and the optional
 * password, and builds a PdfFile from the view's settings and current width and height. The
 * PdfFile reaches pdfView.G in two hops, first through the executor and then through a post to the
 * main looper. Any Throwable raised while opening or building is passed to pdfView.H instead. A
 * null userPages becomes an empty array.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.ahmer.pdfium.util.Size
import com.ahmer.pdfviewer.PDFView
import java.util.concurrent.Executors

class PdfPageLoader(
    private val docSource: PdfDocumentOpener,
    private val password: String?,
    private val userPages: IntArray?,
    private val pdfView: PDFView,
) {
    private val executor = Executors.newFixedThreadPool(4)
    private val mainHandler = Handler(Looper.getMainLooper())

    fun cancel() {
        // shutdown stops the executor from accepting new tasks, and removing every callback drops
        // posts that are queued but not yet run. Together with the isShutdown check below, this
        // keeps a cancelled load from reaching the view.
        executor.shutdown()
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun loadPages() {
        try {
            // If the view has no pdfium core, the load stops silently and neither G nor H is
            // called.
            val pdfiumCore = pdfView.pdfiumCore ?: return
            val document = docSource.openDocument(pdfView.context, pdfiumCore, password)

            val pageFitPolicy = pdfView.pageFitPolicy
            val isVertical = pdfView.o()
            val defaultPage = pdfView.s()
            val isAntialiasing = pdfView.z()
            val spacingPx = pdfView.spacingPx
            val pages = userPages ?: intArrayOf()

            val pdfFile = PdfFile.a(
                document,
                pdfiumCore,
                pageFitPolicy,
                isVertical,
                defaultPage,
                isAntialiasing,
                spacingPx,
                pages,
                Size(pdfView.width, pdfView.height)
            )

            executor.execute {
                mainHandler.post {
                    // The check runs on the main thread, so a cancel that lands between the post
                    // and its execution still suppresses delivery.
                    if (!executor.isShutdown) pdfView.G(pdfFile)
                }
            }
        } catch (t: Throwable) {
            pdfView.H(t)
        }
    }
}
