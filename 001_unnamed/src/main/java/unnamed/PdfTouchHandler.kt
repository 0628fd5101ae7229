/*
 * Routes touch events on a PDFView to gesture and scale detectors and turns their callbacks into
 * zoom, scroll, fling, page snap and link tap actions. Construction registers the handler as the
 * view's touch listener, but nothing is handled until enableTouchHandling sets touchEnabled.
 * onScroll sets hasScrolled and onTouch clears it on ACTION_UP to run end-of-scroll work.
 * isScaling is true between onScaleBegin and onScaleEnd and is read by onScroll. Flings and snaps
 * go to PdfScroller, which onDown stops.
 */
package unnamed

import android.graphics.PointF
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.ahmer.pdfviewer.PDFView
import kotlin.math.abs
import kotlin.math.min

class PdfTouchHandler(
    private val pdfView: PDFView,
    private val animationManager: PdfScroller
) : GestureDetector.OnGestureListener, 
    GestureDetector.OnDoubleTapListener, 
    ScaleGestureDetector.OnScaleGestureListener, 
    View.OnTouchListener {

    private val gestureDetector = GestureDetector(pdfView.context, this)
    private val scaleDetector = ScaleGestureDetector(pdfView.context, this)
    
    var touchEnabled = false
    var isScaling = false
    var hasScrolled = false
    
    init {
        pdfView.setOnTouchListener(this)
    }
    
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (!touchEnabled) return false
        
        // Both detectors see every event, the scale detector first; neither result short-circuits
        // the other.
        val scaleHandled = scaleDetector.onTouchEvent(event)
        val gestureHandled = gestureDetector.onTouchEvent(event)
        
        // Only an ACTION_UP after at least one onScroll runs handleScrollEnd; a tap without
        // movement does not.
        if (event.action == MotionEvent.ACTION_UP && hasScrolled) {
            hasScrolled = false
            handleScrollEnd()
        }
        
        return scaleHandled || gestureHandled
    }
    
    /**
     * Zoom goes up in steps: below midZoom it jumps to midZoom, below maxZoom to maxZoom,
     * otherwise pdfView.X() is called. Example: with midZoom 1.75 and maxZoom 3, zoom 1 goes to
     * 1.75, then to 3.
     */
    override fun onDoubleTap(event: MotionEvent): Boolean {
        if (!pdfView.r()) return false
        
        when {
            pdfView.zoom < pdfView.midZoom -> {
                pdfView.f0(event.x, event.y, pdfView.midZoom)
            }
            pdfView.zoom < pdfView.maxZoom -> {
                pdfView.f0(event.x, event.y, pdfView.maxZoom)
            }
            else -> {
                pdfView.X()
            }
        }
        return true
    }
    
    /**
     * Any new touch stops a running scroll animation; returning true makes onTouch consume
     * ACTION_DOWN, so the rest of the gesture keeps arriving.
     */
    override fun onDown(event: MotionEvent): Boolean {
        animationManager.stopScroll()
        return true
    }
    
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (!pdfView.x()) return false
        
        val zoom = pdfView.zoom
        
        // When pdfView.u() is true, the fling is either clamped to the current page (pdfView.U())
        // or turned into a page snap, which needs the start event e1; otherwise it ranges over the
        // whole document.
        if (pdfView.u()) {
            if (pdfView.U()) {
                flingWithBounds(velocityX, velocityY)
            } else if (e1 != null) {
                snapToPage(e1, e2, velocityX, velocityY)
            }
        } else {
            val pdfFile = pdfView.pdfFile ?: return false
            
            // Bounds are negative offsets with 0 as the maximum on both axes. When pdfView.z() is
            // true, y may reach -(document length - view height). Example: length 5000 and height
            // 1000 give minY -4000.
            val (minX, minY) = if (pdfView.z()) {
                -(pdfView.a0(pdfFile.maxPageWidth()) - pdfView.width) to 
                -(pdfFile.docLength(zoom) - pdfView.height)
            } else {
                -(pdfFile.docLength(zoom) - pdfView.width) to 
                -(pdfView.a0(pdfFile.maxPageHeight()) - pdfView.height)
            }
            
            animationManager.fling(
                pdfView.currentXOffset.toInt(),
                pdfView.currentYOffset.toInt(),
                velocityX.toInt(),
                velocityY.toInt(),
                minX.toInt(), 0,
                minY.toInt(), 0
            )
        }
        return true
    }
    
    private fun flingWithBounds(velocityX: Float, velocityY: Float) {
        val pdfFile = pdfView.pdfFile ?: return
        val page = pdfView.currentPage
        val zoom = pdfView.zoom
        
        // pageStart is the current page's start as a negative offset and offset is its end; adding
        // the view size stops the page end at the view's far edge. Example: page offset 2000,
        // length 1500 and height 1000 give y from -2500 to -2000.
        val pageStart = -pdfFile.pageOffset(page, zoom)
        val offset = pageStart - pdfFile.pageLength(page, zoom)
        
        val bounds = if (pdfView.z()) {
            Bounds(
                minX = -(pdfView.a0(pdfFile.maxPageWidth()) - pdfView.width),
                minY = offset + pdfView.height,
                maxX = 0f,
                maxY = pageStart
            )
        } else {
            Bounds(
                minX = offset + pdfView.width,
                minY = -(pdfView.a0(pdfFile.maxPageHeight()) - pdfView.height),
                maxX = pageStart,
                maxY = 0f
            )
        }
        
        animationManager.fling(
            startX = pdfView.currentXOffset.toInt(),
            startY = pdfView.currentYOffset.toInt(),
            velocityX = velocityX.toInt(),
            velocityY = velocityY.toInt(),
            minX = bounds.minX.toInt(),
            maxX = bounds.maxX.toInt(),
            minY = bounds.minY.toInt(),
            maxY = bounds.maxY.toInt()
        )
    }
    
    data class Bounds(
        val minX: Float,
        val minY: Float,
        val maxX: Float,
        val maxY: Float
    )
    
    private fun snapToPage(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ) {
        /**
         * Only a fling whose larger velocity lies on the axis picked by pdfView.z() snaps; any
         * other fling returns without moving.
         */
        if (!isVerticalFling(velocityX, velocityY)) return
        
        val delta = if (pdfView.z()) {
            e2.y - e1.y
        } else {
            e2.x - e1.x
        }
        
        /**
         * A positive velocity steps back one page and a negative one steps forward one page.
         */
        val pageOffset = when {
            pdfView.z() -> if (velocityY > 0) -1 else 1
            else -> if (velocityX > 0) -1 else 1
        }
        
        val currentPos = pdfView.currentXOffset
        val deltaScaled = delta * pdfView.zoom
        val relativePos = pdfView.currentYOffset - deltaScaled
        val currentPage = pdfView.g(currentPos - deltaScaled, relativePos)
        val targetPage = currentPage + pageOffset
        /**
         * The target stays within 0 to pagesCount - 1, so a fling past the first or last page
         * stays on that page.
         */
        val boundedPage = targetPage.coerceIn(0, pdfView.pagesCount - 1)
        
        val targetOffset = pdfView.h(boundedPage)
        val pageOffset2 = pdfView.Z(boundedPage, targetOffset)
        
        animationManager.smoothScrollTo(-pageOffset2)
    }
    
    private fun isVerticalFling(velocityX: Float, velocityY: Float): Boolean {
        val absX = abs(velocityX)
        val absY = abs(velocityY)
        return if (pdfView.z()) {
            absY > absX
        } else {
            absX > absY
        }
    }
    
    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        isScaling = true
        return true
    }
    
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val maxZoom = min(MAXIMUM_ZOOM, pdfView.maxZoom)
        val minZoom = min(MINIMUM_ZOOM, pdfView.minZoom)
        
        // b0 receives a relative factor, so a step that would leave the range is replaced by the
        // factor that lands exactly on the limit. Example: zoom 2, scale factor 6 and a limit of
        // 10 give 12 > 10, so the factor becomes 10 / 2 = 5.
        val newZoom = when {
            pdfView.zoom * detector.scaleFactor < minZoom -> 
                minZoom / pdfView.zoom
            pdfView.zoom * detector.scaleFactor > maxZoom -> 
                maxZoom / pdfView.zoom
            else -> 
                detector.scaleFactor
        }
        
        pdfView.b0(newZoom, PointF(detector.focusX, detector.focusY))
        return true
    }
    
    override fun onScaleEnd(detector: ScaleGestureDetector) {
        pdfView.K()
        updateScrollHandle()
        isScaling = false
    }
    
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        hasScrolled = true
        
        // The distances are negated because GestureDetector reports them as the previous position
        // minus the current one.
        if (pdfView.A() || pdfView.x()) {
            pdfView.L(-distanceX, -distanceY)
        }
        
        // pdfView.J() is skipped only while scaling and while pdfView.w() is false.
        if (!isScaling || pdfView.w()) {
            pdfView.J()
        }
        
        return true
    }
    
    /**
     * A link hit is checked before callbacks.onTap is called; performClick runs after every
     * confirmed single tap.
     */
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        val linkTapped = handleLinkTap(event.x, event.y)
        
        if (!pdfView.callbacks.onTap(event) && !linkTapped) {
            // The scroll handle is only read here, nothing is done with it.
            pdfView.scrollHandle
        }
        
        pdfView.performClick()
        return true
    }
    
    private fun handleLinkTap(x: Float, y: Float): Boolean {
        val pdfFile = pdfView.pdfFile ?: return false
        
        // The tap is mapped from view to document coordinates by subtracting the current offsets;
        // the page is looked up along y when pdfView.z() is true, else along x.
        val mappedX = -pdfView.currentXOffset + x
        val mappedY = -pdfView.currentYOffset + y
        val page = pdfFile.pageAtOffset(
            if (pdfView.z()) mappedY else mappedX,
            pdfView.zoom
        )
        val pageSize = pdfFile.scaledPageSize(page, pdfView.zoom)
        
        val (mappedX2, mappedY2) = if (pdfView.z()) {
            pdfFile.secondaryPageOffset(page, pdfView.zoom).toInt() to pdfFile.pageOffset(page, pdfView.zoom).toInt()
        } else {
            pdfFile.pageOffset(page, pdfView.zoom).toInt() to pdfFile.secondaryPageOffset(page, pdfView.zoom).toInt()
        }
        
        val links = pdfFile.pageLinks(page, pageSize, Math.abs(mappedX - mappedX2), Math.abs(mappedY - mappedY2))
        
        links.forEach { link ->
            Log.v(TAG, "Link Bound: ${link.a()}")
            Log.v(TAG, "Link Uri: ${link.c()}")
            Log.v(TAG, "Link Page: ${link.b()}")
            
            val mapped = pdfFile.mapRectToDevice(
                page,
                mappedX2,
                mappedY2,
                pageSize.width.toInt(),
                pageSize.height.toInt(),
                link.a()
            )
            // sort() orders the RectF so that left <= right and top <= bottom before contains is
            // tested.
            mapped.sort()
            
            if (mapped.contains(mappedX, mappedY)) {
                val linkBounds = pdfFile.mapRectToDevice(
                    page,
                    mappedX2,
                    mappedY2,
                    pageSize.width.toInt(),
                    pageSize.height.toInt(),
                    link.a()
                )
                linkBounds.sort()
                val linkTapEvent = LinkTapEvent(x, y, mappedX, mappedY, linkBounds, link)
                pdfView.callbacks.onLinkTap(linkTapEvent)
                // The first link whose rectangle holds the point is reported and ends the loop, so
                // later overlapping links are not checked.
                return true
            }
        }
        return false
    }
    
    private fun handleScrollEnd() {
        pdfView.K()
        updateScrollHandle()
        
        // pdfView.V() runs only when animationManager reports no scroll in progress after the
        // finger lifts.
        if (!animationManager.isScrolling()) {
            pdfView.V()
        }
    }
    
    private fun updateScrollHandle() {
        // The scroll handle is only read here, nothing is done with it.
        pdfView.scrollHandle
    }
    
    override fun onLongPress(event: MotionEvent) {
        pdfView.callbacks.onLongPress(event)
    }
    
    fun enableTouchHandling() {
        touchEnabled = true
    }
    
    fun disableTouchHandling() {
        touchEnabled = false
    }
    
    override fun onShowPress(event: MotionEvent) = Unit
    /**
     * Taps are acted on in onSingleTapConfirmed, which GestureDetector delays until a double tap
     * is ruled out.
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean = false
    override fun onDoubleTapEvent(event: MotionEvent): Boolean = false

    private companion object {
        const val TAG = "AhmerPdfium"
        const val MINIMUM_ZOOM = 1.0f
        const val MAXIMUM_ZOOM = 10.0f
    }
}
