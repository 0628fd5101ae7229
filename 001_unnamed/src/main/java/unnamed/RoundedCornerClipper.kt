/*
 * Clips drawing to a rounded rectangle covering the view and can outline it with a stroke. setSize
 * must run before clipAndDraw, because it sets rectF and builds the clip path. After cornerRadius
 * changes, the stroke uses the new radius at once, but the clip changes only after updatePath.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF

class RoundedCornerClipper(
    var cornerRadius: Float,
    cornerStrokeColor: Int,
    cornerStrokeWidth: Float
) {

    // Ensure non-negative value also
    private var strokeWidth = if (cornerStrokeWidth <= 0f) 0f else cornerStrokeWidth
    private var strokeEnabled: Boolean = true
    private var strokeColor = cornerStrokeColor

    private val clipPath = Path()
    private val strokePaint = Paint()

    /**
     * Reading this before setSize throws UninitializedPropertyAccessException.
     */
    private lateinit var rectF: RectF

    init {
        strokePaint.apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        setStrokeColor(strokeColor)
        setStrokeWidth(strokeWidth)
    }

    fun updatePath() {
        clipPath.reset()
        clipPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW)
        clipPath.close()
    }

    fun clipAndDraw(canvas: Canvas, drawFunction: (Canvas) -> Unit) {
        // Saving and restoring to this count removes the clip, so later drawing on the canvas is
        // not clipped.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        drawFunction(canvas)
        // The stroke is drawn inside the clip, so the outer half of its width is cut off; a width
        // of 0 draws no outline.
        if (strokePaint.strokeWidth > 0 && strokeEnabled) {
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, strokePaint)
        }
        canvas.restoreToCount(save)
    }

    fun setStrokeEnabled(enabled: Boolean) {
        strokeEnabled = enabled
    }

    fun setStrokeColor(value: Int) {
        strokeColor = value
        strokePaint.apply {
            color = value
        }
    }

    fun setStrokeWidth(value: Float) {
        strokeWidth = value
        strokePaint.apply {
            strokeWidth = value
        }
    }

    /**
     * The rectangle starts at the origin; for example, 200 by 100 gives RectF(0, 0, 200, 100).
     */
    fun setSize(currentWidth: Int, currentHeight: Int) {
        val startX = 0f
        val startY = 0f
        val endX = currentWidth.toFloat()
        val endY = currentHeight.toFloat()

        rectF = RectF(startX, startY, endX, endY)
        updatePath()
    }
}
