/*
 * Draws one page of the given size and index onto a canvas.
 */
package unnamed

import android.graphics.Canvas

interface PageDrawer {
    fun drawPage(canvas: Canvas, pageWidth: Float, pageHeight: Float, currentPage: Int)
}
