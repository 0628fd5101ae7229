/*
 * Holds an open PDF document and lays its pages out along one scroll axis, vertical or horizontal,
 * answering size, offset and spacing queries for a viewer. Factory.create builds the instance and
 * calls loadPageSizes, which reads each page's original size and then runs updateLayout.
 * updateLayout fills the scaled sizes, spacings, total length and offsets, and can be run again
 * when the view size changes. The per-page lists are indexed by position in the user's page order,
 * while loadPageSizes and openPage pass the physical index from mapUserPage on to pdfium.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.util.SparseBooleanArray
import com.ahmer.pdfium.PdfDocument
import com.ahmer.pdfium.PdfiumCore
import com.ahmer.pdfium.util.Size
import com.ahmer.pdfium.util.SizeF
import com.ahmer.pdfviewer.exception.PageRenderingException
import kotlin.math.min

class PdfFile(
    private val pdfDocument: PdfDocument,
    private val pdfiumCore: PdfiumCore,
    private val fitPolicy: FitPolicy,
    private val autoSpacing: Boolean,

    private val fitEachPage: Boolean,
    private val vertical: Boolean,
    private val spacingPixels: Int,
    // The pages the user wants to display, in order; empty means all pages
    private var pages: IntArray,
) {

    // Opened pages with indicator whether opening was successful
    private val openedPages: SparseBooleanArray

    val bookmarks: List<PdfDocument.a>
    val metaData: PdfDocument.d
    val totalPages: Int

    private var totalHeight = 0f

    /**
     * Original page sizes in user order, appended by loadPageSizes and rescaled by updateLayout.
     */
    private val pageSizes: MutableList<Size>

    private val pageOffsets: MutableList<Float>

    /**
     * Filled only when autoSpacing is on. Each entry already includes spacingPixels, except the
     * last page's entry.
     */
    private val pageSpacings: MutableList<Float>
    private val scaledPageSizes: MutableList<SizeF>

    /**
     * Both come from PdfPageFitter. pageHeight and pageWidth read scaledSize in vertical mode and
     * fittedSize otherwise.
     */
    private var fittedSize: SizeF
    private var scaledSize: SizeF

    private var maxHeightPage: Size
    private var maxWidthPage: Size

    /**
     * With no user selection every document page counts. For example, totalPages 12 with empty
     * pages gives 12, and pages [4,2] gives 2.
     */
    val pageCount: Int
        get() = if (pages.isEmpty()) totalPages else pages.size


    val pageHeight: Float
        get() = (if (vertical) scaledSize else fittedSize).height

    val pageWidth: Float
        get() = (if (vertical) scaledSize else fittedSize).width

    companion object Factory {
        /**
         * Shared by all instances, so openPage calls on different files also wait on one another.
         */
        private val lock = Any()

        fun create(
            pdfDocument: PdfDocument,
            pdfiumCore: PdfiumCore,
            fitPolicy: FitPolicy,
            autoSpacing: Boolean,
            fitEachPage: Boolean,
            vertical: Boolean,
            spacingPixels: Int,
            userPages: IntArray,
            size: Size
        ): PdfFile {
            val pdfFile = PdfFile(
                pdfDocument,
                pdfiumCore,
                fitPolicy,
                autoSpacing,
                fitEachPage,
                vertical,
                spacingPixels,
                userPages
            )
            pdfFile.loadPageSizes(size)

            return pdfFile
        }
    }

    /**
     * Document-level values are read once here. The per-page lists stay empty until create calls
     * loadPageSizes.
     */
    init {
        this.bookmarks = pdfDocument.F()
        this.metaData = pdfDocument.I()
        this.totalPages = pdfDocument.Q()
        this.openedPages = SparseBooleanArray()
        this.pageSizes = ArrayList()
        this.pageOffsets = ArrayList()
        this.pageSpacings = ArrayList()
        this.scaledPageSizes = ArrayList()

        this.fittedSize = SizeF(0f, 0f)
        this.scaledSize = SizeF(0f, 0f)
        this.maxHeightPage = Size(0, 0)
        this.maxWidthPage = Size(0, 0)
    }

    fun loadPageSizes(viewSize: Size) {
        for (index in 0 until pageCount) {
            val pageSize = getOriginalPageSize(mapUserPage(index))
            // The widest and the tallest page can be different pages. Only a strictly larger size
            // replaces the current one, so ties keep the first.
            if (pageSize.width > maxWidthPage.width) {
                maxWidthPage = pageSize
            }
            if (pageSize.height > maxHeightPage.height) {
                maxHeightPage = pageSize
            }
            pageSizes.add(pageSize)
        }
        updateLayout(viewSize)
    }

    fun updateLayout(viewSize: Size) {
        // Cleared first so that a repeated layout replaces the scaled sizes rather than appending
        // to them.
        scaledPageSizes.clear()

        val fitter = PdfPageFitter(
            fitPolicy = fitPolicy,
            maxWidthPage = maxWidthPage,
            maxHeightPage = maxHeightPage,
            viewSize = viewSize,
            fitEachPage = fitEachPage
        )

        this.scaledSize = fitter.scaledSize
        this.fittedSize = fitter.fittedSize

        scaledPageSizes.addAll(pageSizes.map(fitter::fitPage))
        if (autoSpacing) {
            computeSpacings(viewSize)
        }

        // Order matters: total height and offsets read scaledPageSizes and, with autoSpacing,
        // pageSpacings, so both must be current first.
        computeTotalHeight()
        computeOffsets()
    }

    fun renderPage(pageIndex: Int, bitmap: Bitmap, bounds: Rect, annotationRendering: Boolean) {
        pdfiumCore.h0(
            pageIndex,
            bitmap,
            bounds.left,
            bounds.top,
            bounds.width(),
            bounds.height(),
            annotationRendering
        )
    }

    fun close() {
        pdfDocument.close()
        pages = IntArray(0)
    }

    // Scale and total height
    fun totalScaledHeight(zoom: Float): Float = totalHeight * zoom

    // Return the mapped page index, or -1 if the page is invalid.
    fun mapUserPage(userPage: Int): Int {
        // Example: pages [4,2] maps user page 1 to 2 and user page 2 to -1. With no pages and
        // totalPages 5, user page 5 also gives -1 through the pageCount check.
        if (userPage < 0 || pages.isNotEmpty() && userPage >= pages.size) {
            return -1
        }
        val physical = if (pages.isEmpty()) userPage else pages[userPage]
        return if (physical < 0 || userPage >= pageCount) {
            -1
        } else {
            physical
        }
    }

    // Clamps the given page index to valid range.
    // Returns the clamped page index (between 0 and last page).
    fun clampUserPage(userPage: Int): Int {
        // Example: with no selection and 10 pages, 12 clamps to 9 and -3 clamps to 0.
        return when {
            userPage <= 0 -> 0
            pages.isNotEmpty() -> min(userPage, pages.size - 1)
            else -> min(userPage, pageCount - 1)
        }
    }

    // Finds the page index at the given scrolling offset, accounting for zoom and spacing.
    fun findPageIndex(offset: Float, zoom: Float): Int {
        // The first page's spacing is used for every page in the search.
        val spacing = getSpacing(0, zoom)

        for (index in 0 until pageCount) {
            // Returns the page before the first one whose top, less half the spacing, lies at or
            // past offset. With offsets 0, 1000 and 2000, zoom 1 and spacing 20, offset 1500 stops
            // at index 2 (1990) and returns 1. An offset before the second page's top returns 0.
            if (pageOffsets[index] * zoom - spacing / 2f >= offset) return (index - 1).coerceAtLeast(
                0
            )
        }
        // No page starts after offset, so the offset lies in the last page. The result is 0 when
        // there are no pages.
        return (pageCount - 1).coerceAtLeast(0)
    }

    fun getPageSpan(pageIndex: Int, zoom: Float): Float {
        val size = getScaledPageSize(pageIndex)
        // An invalid page has a zero size and so a zero span.
        return (if (vertical) size.height else size.width) * zoom
    }

    fun getPageLinks(
        pageIndex: Int,
        originalSize: SizeF,
        startX: Float,
        startY: Float
    ): List<PdfDocument.c> = pdfiumCore.O(
        pageIndex,
        originalSize,
        startX,
        startY
    )

    // The top offset for drawing a page with the current scale.
    fun getPageOffset(pageIndex: Int, zoom: Float): Float {
        val mappedIndex = mapUserPage(pageIndex)
        return if (mappedIndex < 0) {
            0f
        } else {
            // pageOffsets is indexed by user position, not by the mapped physical index.
            pageOffsets[pageIndex] * zoom
        }
    }

    // Scaled page size, with bound checks.
    fun getScaledPageSize(pageIndex: Int): SizeF =
        SizeF(0f, 0f).let {
            val mappedIndex = mapUserPage(pageIndex)
            if (mappedIndex < 0) it else scaledPageSizes[pageIndex]
        }

    fun getOriginalPageSize(pageIndex: Int): Size = pdfiumCore.Q(pageIndex)

    /**
     * Auto spacing gives each page its own gap. Otherwise the fixed spacingPixels applies to all
     * pages.
     */
    fun getSpacing(pageIndex: Int, zoom: Float): Float =
        (if (autoSpacing) pageSpacings[pageIndex] else spacingPixels.toFloat()) * zoom

    // Scaled page size (with zoom applied)
    fun getScaledSize(pageIndex: Int, zoom: Float): SizeF = getScaledPageSize(pageIndex).let {
        SizeF(it.width * zoom, it.height * zoom)
    }

    // Offset that centers the page across the scroll axis (accounting for zoom)
    fun getPageCenterOffset(pageIndex: Int, zoom: Float): Float {
        val size = getScaledPageSize(pageIndex)
        val maxExtent = if (vertical) pageWidth else pageHeight
        val pageExtent = if (vertical) size.width else size.height
        // Example: vertical, pageWidth 1000, page width 800 and zoom 2 give 2 * 200 / 2 = 200.
        return zoom * (maxExtent - pageExtent) / 2f
    }

    fun renderPageRect(
        pageIndex: Int,
        startX: Int,
        startY: Int,
        sizeX: Int,
        sizeY: Int,
        rect: RectF
    ) = pdfiumCore.U(
        pageIndex,
        startX,
        startY,
        sizeX,
        sizeY,
        0,
        rect
    )

    @Throws(PageRenderingException::class)
    fun openPage(pageIndex: Int): Boolean {
        // The return false inside the lambda leaves openPage directly, because synchronized is
        // inline.
        return synchronized(lock) {
            val index = mapUserPage(pageIndex).takeIf {
                it >= 0
            }?.takeIf {
                // Any recorded page, opened or failed, is skipped, so a failed page is not retried
                // and the call returns false.
                openedPages.indexOfKey(it) < 0
            }
            if (index == null) {
                return false
            } else {
                openedPages.put(index, try {
                    pdfDocument.T(index); true
                } catch (e: Exception) {
                    // The failure is recorded here because the outer put never runs once the
                    // exception is thrown.
                    openedPages.put(index, false)
                    throw PageRenderingException(pageIndex, e)
                })
                true
            }
        }
    }

    /**
     * True for pages never opened and for pages whose opening failed, since get defaults to false.
     */
    fun isPageNotOpened(page: Int): Boolean = !openedPages.get(mapUserPage(page), false)

    fun computeSpacings(viewSize: Size) {
        pageSpacings.clear()
        for (index in 0 until pageCount) {
            // Leftover view space along the scroll axis, never negative, plus spacingPixels after
            // every page but the last. For example, vertical with view height 2000, page height
            // 1500 and spacingPixels 10 gives 510, or 500 for the last page.
            val spacing = scaledPageSizes[index].let {
                (if (vertical) viewSize.height - it.height else viewSize.width - it.width).coerceAtLeast(
                    0f
                ) + if (index < pageCount - 1) spacingPixels.toFloat() else 0f
            }
            pageSpacings.add(spacing)
        }
    }

    // Total length of all pages and their spacing along the scroll axis, without zoom
    fun computeTotalHeight() {
        var totalHeight = 0f
        for (index in 0 until pageCount) {
            val size = scaledPageSizes[index]
            // Example without autoSpacing: three pages of 1000 with spacingPixels 10 give 3020.
            // With autoSpacing, each per-page spacing already holds spacingPixels.
            totalHeight += (if (vertical) size.height else size.width) + (if (autoSpacing) pageSpacings[index] else if (index < pageCount - 1) spacingPixels.toFloat() else 0f)
        }
        this.totalHeight = totalHeight
    }

    fun computeOffsets() {
        pageOffsets.clear()
        var offset = 0f

        for (index in 0 until pageCount) {
            val scaledPageSize = scaledPageSizes[index]
            val pageSize =
                if (vertical) scaledPageSize.height else scaledPageSize.width

            // Auto spacing splits each page's gap into halves before and after it, so the page
            // sits centered in its slot. The first page moves back and the last page forward by
            // half of spacingPixels. Two pages of 1500 with spacings 510 and 500 get offsets 250
            // and 2260.
            val advance = if (autoSpacing) {
                val spacing = pageSpacings[index]
                offset += spacing / 2.0f
                // A single page matches only the index 0 branch, since when takes the first match.
                when (index) {
                    0 -> offset -= spacingPixels / 2.0f
                    pageCount - 1 -> offset += spacingPixels / 2.0f
                }
                pageOffsets.add(offset)
                pageSize + spacing / 2.0f
            } else {
                pageOffsets.add(offset)
                // Fixed spacing: pages of 1000 with spacingPixels 10 start at 0, 1010 and 2020.
                pageSize + spacingPixels
            }
            offset += advance
        }
    }


}
