// Stand-in for the PDF viewer com.ahmer.pdfviewer (not served here). Replaces
// com.ahmer.pdfviewer.PDFView: shows a PDF as a vertical scroll of its pages, each rendered (off the
// main thread, through the PdfiumCore stand-in, i.e. android.graphics.pdf.PdfRenderer) at the view's
// width, with spacing between pages. Loading is set up with fromUri / fromStream and a Configurator:
// the page to show first, whether annotations are drawn, and the callbacks for load, page change,
// load error and page error. No pinch zoom.
package com.ahmer.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.ahmer.pdfium.PdfDocument
import com.ahmer.pdfium.PdfiumCore
import com.ahmer.pdfviewer.exception.PageRenderingException
import com.ahmer.pdfviewer.listener.OnErrorListener
import com.ahmer.pdfviewer.listener.OnLoadCompleteListener
import com.ahmer.pdfviewer.listener.OnPageChangeListener
import com.ahmer.pdfviewer.listener.OnPageErrorListener
import java.io.File
import java.io.InputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

open class PDFView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val scrollView = ScrollView(context)
    private val pagesLayout = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private val mainHandler = Handler(Looper.getMainLooper())
    private val worker: ExecutorService = Executors.newSingleThreadExecutor()
    private var document: PdfDocument? = null
    private var currentPage = -1
    private var loadId = 0

    init {
        scrollView.addView(pagesLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun fromUri(uri: Uri): Configurator = Configurator { core ->
        val fd = context.contentResolver.openFileDescriptor(uri, "r")
            ?: throw IllegalArgumentException("Cannot open $uri")
        core.newDocument(fd)
    }

    /** The stream is copied to a cache file, since the renderer needs a seekable file. */
    fun fromStream(stream: InputStream?): Configurator = Configurator { core ->
        requireNotNull(stream) { "No PDF stream" }
        val file = File.createTempFile("pdfview", ".pdf", context.cacheDir)
        stream.use { input -> file.outputStream().use { input.copyTo(it) } }
        val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        file.delete()
        core.newDocument(fd)
    }

    inner class Configurator internal constructor(private val open: (PdfiumCore) -> PdfDocument) {
        private var defaultPage = 0
        private var annotationRendering = false
        private var spacingDp = 0
        private var onPageChange: OnPageChangeListener? = null
        private var onLoad: OnLoadCompleteListener? = null
        private var onError: OnErrorListener? = null
        private var onPageError: OnPageErrorListener? = null

        fun defaultPage(page: Int) = apply { defaultPage = page }
        fun enableAnnotationRendering(enable: Boolean) = apply { annotationRendering = enable }
        fun spacing(dp: Int) = apply { spacingDp = dp }
        fun onPageChange(listener: OnPageChangeListener?) = apply { onPageChange = listener }
        fun onLoad(listener: OnLoadCompleteListener?) = apply { onLoad = listener }
        fun onError(listener: OnErrorListener?) = apply { onError = listener }
        fun onPageError(listener: OnPageErrorListener?) = apply { onPageError = listener }

        /** Opens the document off the main thread, then lays out and renders its pages. */
        fun load() {
            val id = ++loadId
            worker.execute {
                val result = runCatching { open(PdfiumCore(context)) }
                mainHandler.post {
                    if (id != loadId) {
                        result.getOrNull()?.close()
                        return@post
                    }
                    result.fold(::show, { e -> onError?.onError(e) })
                }
            }
        }

        private fun show(doc: PdfDocument) {
            document?.close()
            document = doc
            pagesLayout.removeAllViews()
            currentPage = -1
            val count = doc.getPageCount()
            val spacingPx = (spacingDp * resources.displayMetrics.density).toInt()
            val pages = (0 until count).map { index ->
                ImageView(context).apply {
                    adjustViewBounds = true
                    setBackgroundColor(Color.WHITE)
                    pagesLayout.addView(this, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                        if (index > 0) topMargin = spacingPx
                    })
                }
            }
            onLoad?.loadComplete(count)
            scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ -> reportPage(pages, scrollY) }
            val width = if (width > 0) width else resources.displayMetrics.widthPixels
            pages.forEachIndexed { index, view ->
                worker.execute {
                    val rendered = runCatching {
                        val (pageW, pageH) = doc.withPageSize(index)
                        val height = (width.toLong() * pageH / pageW).toInt().coerceAtLeast(1)
                        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
                            bitmap.eraseColor(Color.WHITE)
                            renderPage(doc, index, bitmap, annotationRendering)
                        }
                    }
                    mainHandler.post {
                        if (document !== doc) return@post
                        rendered.fold({ view.setImageBitmap(it) }, { e ->
                            onPageError?.onPageError(index, PageRenderingException(index, e))
                        })
                        if (index == pages.lastIndex || index == defaultPage) {
                            scrollToPage(pages, defaultPage)
                        }
                    }
                }
            }
            if (count > 0) scrollToPage(pages, defaultPage)
        }

        private fun scrollToPage(pages: List<ImageView>, page: Int) {
            val target = pages.getOrNull(page.coerceIn(0, (pages.size - 1).coerceAtLeast(0))) ?: return
            scrollView.post {
                scrollView.scrollTo(0, target.top)
                reportPage(pages, scrollView.scrollY)
            }
        }

        private fun reportPage(pages: List<ImageView>, scrollY: Int) {
            val middle = scrollY + scrollView.height / 2
            val page = pages.indexOfFirst { middle < it.bottom }.let { if (it < 0) pages.lastIndex else it }
            if (page >= 0 && page != currentPage) {
                currentPage = page
                onPageChange?.onPageChanged(page, pages.size)
            }
        }
    }

    override fun onDetachedFromWindow() {
        loadId++
        document?.close()
        document = null
        super.onDetachedFromWindow()
    }
}

/** The page's size in points. */
private fun PdfDocument.withPageSize(index: Int): Pair<Int, Int> = withPage(index) { it.width to it.height }

/** Renders page index of doc over the whole bitmap. */
private fun renderPage(doc: PdfDocument, index: Int, bitmap: Bitmap, annotations: Boolean) {
    doc.withPage(index) { page ->
        val matrix = android.graphics.Matrix().apply {
            setScale(bitmap.width / page.width.toFloat(), bitmap.height / page.height.toFloat())
        }
        val mode = if (annotations) android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_PRINT
        else android.graphics.pdf.PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
        page.render(bitmap, null, matrix, mode)
    }
}
