// Stand-in for the pdfium binding com.ahmer.pdfium (not served here). Replaces
// com.ahmer.pdfium.PdfiumCore: opens documents (from a file descriptor, or from bytes kept in a
// cache file, with an optional password) through android.graphics.pdf.PdfRenderer and works on the
// pages of the document it opened last: page sizes (in points, and in pixels at the screen's
// density), rendering a page into part of a bitmap, the page's links, and mapping page coordinates
// to the rendered area.
package com.ahmer.pdfium

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.ahmer.pdfium.util.Size
import com.ahmer.pdfium.util.SizeF
import java.io.File

class PdfiumCore(context: Context) {
    private val appContext: Context = context.applicationContext ?: context
    private val densityDpi: Int = context.resources.displayMetrics.densityDpi
    private var document: PdfDocument? = null

    fun newDocument(fd: ParcelFileDescriptor): PdfDocument = newDocument(fd, null)

    fun newDocument(fd: ParcelFileDescriptor, password: String?): PdfDocument {
        val renderer = if (password.isNullOrEmpty()) {
            PdfRenderer(fd)
        } else {
            PdfRenderer(fd, LoadParams.Builder().setPassword(password).build())
        }
        return PdfDocument(fd, renderer).also { document = it }
    }

    /** The renderer needs a seekable file: the bytes go to a cache file first. */
    fun newDocument(data: ByteArray, password: String?): PdfDocument {
        val file = File.createTempFile("pdfium", ".pdf", appContext.cacheDir)
        file.writeBytes(data)
        val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        file.delete()
        return newDocument(fd, password)
    }

    private fun doc(): PdfDocument = checkNotNull(document) { "No document is open" }

    fun getPageWidthPoint(pageIndex: Int): Int = doc().withPage(pageIndex) { it.width }

    fun getPageHeightPoint(pageIndex: Int): Int = doc().withPage(pageIndex) { it.height }

    /** The page's size in pixels at the screen's density. */
    fun getPageSize(pageIndex: Int): Size = doc().withPage(pageIndex) {
        Size(it.width * densityDpi / 72, it.height * densityDpi / 72)
    }

    fun renderPageBitmap(pageIndex: Int, bitmap: Bitmap, startX: Int, startY: Int, drawSizeX: Int, drawSizeY: Int) =
        renderPageBitmap(pageIndex, bitmap, startX, startY, drawSizeX, drawSizeY, false)

    /**
     * Draws the page scaled to drawSizeX x drawSizeY with its top left corner at (startX, startY) of
     * the bitmap; with annotations the page is rendered as for printing (annotations included).
     */
    fun renderPageBitmap(
        pageIndex: Int, bitmap: Bitmap, startX: Int, startY: Int, drawSizeX: Int, drawSizeY: Int,
        annotation: Boolean,
    ) {
        doc().withPage(pageIndex) { page ->
            val matrix = Matrix().apply {
                setScale(drawSizeX / page.width.toFloat(), drawSizeY / page.height.toFloat())
                postTranslate(startX.toFloat(), startY.toFloat())
            }
            val mode = if (annotation) PdfRenderer.Page.RENDER_MODE_FOR_PRINT else PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY
            page.render(bitmap, null, matrix, mode)
        }
    }

    /**
     * The page's links (web links and links to pages), their areas in page points. The size and
     * offset of the page as drawn don't change them: mapRectToDevice maps an area to the drawing.
     */
    fun getPageLinks(pageIndex: Int, size: SizeF, startX: Float, startY: Float): List<PdfDocument.Link> =
        doc().withPage(pageIndex) { page ->
            val links = ArrayList<PdfDocument.Link>()
            page.linkContents.forEach { link ->
                link.bounds.forEach { links.add(PdfDocument.Link(RectF(it), null, link.uri.toString())) }
            }
            page.gotoLinks.forEach { link ->
                link.bounds.forEach { links.add(PdfDocument.Link(RectF(it), link.destination.pageNumber, null)) }
            }
            links
        }

    /** Maps an area in page points to the page drawn at (startX, startY) in sizeX x sizeY, turned by rotate quarter turns. */
    fun mapRectToDevice(pageIndex: Int, startX: Int, startY: Int, sizeX: Int, sizeY: Int, rotate: Int, coords: RectF): RectF =
        doc().withPage(pageIndex) { page ->
            val matrix = Matrix().apply {
                setScale(sizeX / page.width.toFloat(), sizeY / page.height.toFloat())
                if (rotate % 4 != 0) postRotate(90f * (rotate % 4), sizeX / 2f, sizeY / 2f)
                postTranslate(startX.toFloat(), startY.toFloat())
            }
            RectF(coords).also { matrix.mapRect(it) }
        }
}
