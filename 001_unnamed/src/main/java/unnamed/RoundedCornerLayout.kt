/*
 * Frame layout that clips its children to its bounds with the chosen corners rounded.
 * setCornersEnabled stores which corners use cornerRadius and invalidates by default. dispatchDraw
 * then rebuilds the path at the canvas size on every draw.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

open class RoundedCornerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The 6dp default is converted to pixels. All four corner flags start false, so nothing is
     * rounded until setCornersEnabled is called.
     */
    private var cornerRadius = context.dpToPxFloat(6f)
    private var topLeftEnabled = false
    private var topRightEnabled = false
    private var bottomLeftEnabled = false
    private var bottomRightEnabled = false

    private fun drawCorners(canvas: Canvas): Path {
        val path = Path()

        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        // Holds one x,y radius pair per corner, clockwise from top-left: indices 0–1 top-left, 2–3
        // top-right, 4–5 bottom-right, 6–7 bottom-left.
        val radii = FloatArray(8) { 0f }
        if (topLeftEnabled) {
            radii[0] = cornerRadius
            radii[1] = cornerRadius
        }

        if (topRightEnabled) {
            radii[2] = cornerRadius
            radii[3] = cornerRadius
        }

        if (bottomRightEnabled) {
            radii[4] = cornerRadius
            radii[5] = cornerRadius
        }

        if (bottomLeftEnabled) {
            radii[6] = cornerRadius
            radii[7] = cornerRadius
        }

        path.addRoundRect(rect, radii, Path.Direction.CW)
        return path
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The restore sits in finally, so the clip is undone even if a child's drawing throws.
        val saveCount = canvas.save()
        try {
            canvas.clipPath(drawCorners(canvas))
            super.dispatchDraw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    fun setCornersEnabled(
        topLeft: Boolean,
        topRight: Boolean,
        bottomLeft: Boolean,
        bottomRight: Boolean,
        invalidate: Boolean = true
    ) {
        topLeftEnabled = topLeft
        topRightEnabled = topRight
        bottomLeftEnabled = bottomLeft
        bottomRightEnabled = bottomRight

        // Passing false lets several changes be made before one later redraw.
        if (invalidate) {
            invalidate()
        }
    }
}
