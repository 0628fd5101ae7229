// Stand-in for io.writeopia:loading-button (not served here). Replaces
// io.writeopia.loadingbutton.customViews.CircularProgressButton: a Button that, once
// startAnimation() is called, is disabled and shows a spinning progress drawable in place of its
// text (indeterminate; for DETERMINATE the drawable shows `progress` percent).
package io.writeopia.loadingbutton.customViews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import io.writeopia.loadingbutton.animatedDrawables.ProgressType

open class CircularProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    var progressType: ProgressType = ProgressType.INDETERMINATE

    private var loading = false
    private var savedText: CharSequence? = null
    private var sweepStart = 0f
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
    }
    private val arcBounds = RectF()

    /** Shows the progress state: the button is disabled and its text replaced by a spinner. */
    fun startAnimation() {
        if (loading) return
        loading = true
        savedText = text
        text = ""
        isEnabled = false
        invalidate()
    }

    /** Keeps the button's text, which revertAnimation() brings back. */
    fun saveInitialState() {
        if (!loading) savedText = text
    }

    /** Leaves the progress state (text back, button enabled), then runs the listener. */
    fun revertAnimation(onAnimationEndListener: () -> Unit = {}) {
        if (loading) {
            loading = false
            text = savedText
            isEnabled = true
            invalidate()
        }
        onAnimationEndListener()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!loading) return
        val size = minOf(width, height) * 0.5f
        val cx = width / 2f
        val cy = height / 2f
        arcBounds.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2)
        arcPaint.color = currentTextColor
        canvas.drawArc(arcBounds, sweepStart, 270f, false, arcPaint)
        if (progressType == ProgressType.INDETERMINATE) {
            sweepStart = (sweepStart + 8f) % 360f
            postInvalidateOnAnimation()
        }
    }
}
