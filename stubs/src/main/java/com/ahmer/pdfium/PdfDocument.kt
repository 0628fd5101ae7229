// Stand-in for the pdfium binding com.ahmer.pdfium (not served here). Replaces
// com.ahmer.pdfium.PdfDocument: an open PDF, read with the framework's android.graphics.pdf.PdfRenderer
// (which allows one open page at a time, so page work is serialised on the document). The framework
// exposes no outline or document info: the table of contents is empty and the meta fields are blank.
package com.ahmer.pdfium

import android.graphics.RectF
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.Closeable

class PdfDocument internal constructor(
    private val descriptor: ParcelFileDescriptor,
    internal val renderer: PdfRenderer,
) : Closeable {

    /** An outline entry: title, target page and children. */
    class Bookmark(val title: String, val pageIdx: Long, val children: List<Bookmark>)

    /** A link on a page: its area in page points (origin top left), target page (or null) and URI (or null). */
    class Link(private val bounds: RectF, private val destPageIdx: Int?, private val uri: String?) {
        fun getBounds(): RectF = bounds
        fun getDestPageIdx(): Int? = destPageIdx
        fun getUri(): String? = uri
    }

    /** The document information dictionary. */
    class Meta(
        val title: String = "",
        val author: String = "",
        val subject: String = "",
        val keywords: String = "",
        val creator: String = "",
        val producer: String = "",
        val creationDate: String = "",
        val modDate: String = "",
    )

    private val openedPages = HashSet<Int>()

    fun getPageCount(): Int = renderer.pageCount

    fun getTableOfContents(): List<Bookmark> = emptyList()

    fun getDocumentMeta(): Meta = Meta()

    /** Checks that the page can be opened; returns its index. */
    fun openPage(pageIndex: Int): Long = synchronized(this) {
        renderer.openPage(pageIndex).close()
        openedPages.add(pageIndex)
        pageIndex.toLong()
    }

    /** Runs block on the open page pageIndex. */
    internal fun <T> withPage(pageIndex: Int, block: (PdfRenderer.Page) -> T): T = synchronized(this) {
        renderer.openPage(pageIndex).use(block)
    }

    override fun close() = synchronized(this) {
        renderer.close()
        descriptor.close()
    }
}
