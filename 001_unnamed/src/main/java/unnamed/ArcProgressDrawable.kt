/*
 * Draws a circular stroke arc for a progress button, either as a fixed fraction of a circle or as
 * an arc that spins and keeps growing and shrinking. Two repeating animators run together: one
 * turns a rotation angle, and the other drives the sweep and flips the growing phase on each
 * repeat. Only sweep updates invalidate the button. The button's redraw calls draw, which turns
 * the current state into start and sweep angles. Calling setProgress switches to the fixed mode
 * for good.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorInt
import io.writeopia.loadingbutton.animatedDrawables.ProgressType
import io.writeopia.loadingbutton.customViews.CircularProgressButton

internal class ArcProgressDrawable(
    private val progressButton: CircularProgressButton,
    private val borderWidth: Float,
    @ColorInt arcColor: Int,
    var progressType: ProgressType = ProgressType.INDETERMINATE
) : Drawable(), Animatable {

    private var rotation: Float = 0f
    private var sweepAngle = 0f
    private var baseOffset: Float = 0f // start offset of the arc, advanced by 100 degrees whenever a growing phase starts
    private var growing = false
    private var progress: Float = 0f

    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
        color = arcColor
    }

    /**
     * Each side is inset by half the stroke width plus half a pixel, so the stroke lies inside the
     * bounds. Because it is lazy, it uses the bounds at the first draw and is not recomputed.
     */
    private val arcBounds: RectF by lazy {
        RectF().apply {
            left = getBounds().left + borderWidth / 2f + .5f
            right = getBounds().right - borderWidth / 2f - .5f
            top = getBounds().top + borderWidth / 2f + .5f
            bottom = getBounds().bottom - borderWidth / 2f - .5f
        }
    }

    /**
     * Cleared when the sweep animator repeats and set again once the sweep value drops below 5.
     * Sweep updates between a repeat and that reset do not redraw the button.
     */
    private var shouldInvalidate = true

    private val animatorSet = AnimatorSet().apply {
        playTogether(
            createRotationAnimator(LinearInterpolator()),
            createSweepAnimator(AccelerateDecelerateInterpolator())
        )
    }

    private fun onRotationUpdate(animation: ValueAnimator) {
        this.rotation = animation.animatedValue as Float
    }

    private fun onSweepUpdate(animation: ValueAnimator) {
        sweepAngle = animation.animatedValue as Float

        if (sweepAngle < 5) {
            shouldInvalidate = true
        }

        if (shouldInvalidate) {
            progressButton.invalidate()
        }
    }

    override fun draw(canvas: Canvas) {
        val (startAngle, sweepAngle) = computeArcAngles()

        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint)
    }

    /**
     * Angles follow Canvas.drawArc and run clockwise from three o'clock. -90 starts at twelve, and
     * progress 25 gives a 90 degree quarter circle. While growing, the start follows the rotation
     * and the span runs from 50 to 310. While shrinking, the start moves ahead by the sweep value
     * and the span drops from 310 to 50.
     */
    private fun computeArcAngles(): Pair<Float, Float> = when (progressType) {
        ProgressType.DETERMINATE -> -90f to progress * 3.6f
        ProgressType.INDETERMINATE -> if (growing) {
            rotation - baseOffset to sweepAngle + 50f
        } else {
            // The phases join without a jump. A shrinking phase ends at start rotation-offset+260
            // with span 50. The next growing phase starts at rotation-(offset+100), which is the
            // same angle, with span 50.
            rotation - baseOffset + sweepAngle to 360f - sweepAngle - 50f
        }
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun start() {
        if (isRunning) return
        animatorSet.start()
    }

    override fun stop() {
        if (!isRunning) return
        animatorSet.end()
    }

    override fun isRunning(): Boolean {
        return animatorSet.isRunning
    }

    /**
     * The first call stops the spin and keeps the drawable determinate. Values are clamped to
     * 0..100, so 150 becomes 100 and -5 becomes 0. The equality check compares the raw value
     * before clamping.
     */
    fun setProgress(value: Float) {
        if (progressType == ProgressType.INDETERMINATE) {
            stop()
            progressType = ProgressType.DETERMINATE
        }

        if (this.progress == value) return

        this.progress = when {
            value > 100f -> 100f
            value < 0 -> 0f
            else -> value
        }

        progressButton.invalidate()
    }

    private fun createSweepAnimator(timeInterpolator: TimeInterpolator): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 260f).apply {
            interpolator = timeInterpolator
            duration = 700
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(::onSweepUpdate)

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    toggleSweepPhase()
                    shouldInvalidate = false
                }
            })
        }
    }

    private fun createRotationAnimator(timeInterpolator: TimeInterpolator): ValueAnimator {
        // One full turn every 2000 ms at constant speed. Its updates only store the angle and
        // leave redraws to the sweep animator.
        return ValueAnimator.ofFloat(0f, 360f).apply {
            interpolator = timeInterpolator
            duration = 2000
            repeatCount = ValueAnimator.INFINITE

            addUpdateListener(::onRotationUpdate)
        }
    }

    private fun toggleSweepPhase() {
        growing = !growing

        if (growing) {
            baseOffset = (baseOffset + 100f) % 360f
        }
    }
}
