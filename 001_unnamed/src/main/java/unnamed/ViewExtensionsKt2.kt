package unnamed

import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.core.view.ViewCompat

fun Drawable.mirrorHorizontally(): Drawable {
    return object : LayerDrawable(arrayOf(this)) {
        private val rect = Rect()
        private val matrix = Matrix()

        override fun draw(canvas: Canvas) {
            matrix.reset()
            // The flip is about the canvas centre, so the content is mirrored left to right but
            // stays in place.
            matrix.preScale(-1f, 1f, canvas.width / 2f, canvas.height / 2f)
            // setMatrix replaces the canvas's current matrix, so positions below are relative to
            // the canvas itself.
            canvas.setMatrix(matrix)

            // The drawable is centred at its intrinsic size. For example, a canvas 100 wide and a
            // drawable 40 wide give left 30 and right 70.
            rect.left = (canvas.width - intrinsicWidth) / 2
            rect.top = (canvas.height - intrinsicHeight) / 2
            rect.right = rect.left + intrinsicWidth
            rect.bottom = rect.top + intrinsicHeight

            if (bounds != rect) {
                bounds = rect
            }
            super.draw(canvas)
        }
    }
}

/**
 * In RTL this returns a new mirrored wrapper; otherwise it returns this same instance.
 */
fun Drawable.mirrorIfRtl(): Drawable = if (AppUtils.isRtlLayout()) mirrorHorizontally() else this

/**
 * The number and types of formatArgs must match the format string of resId.
 */
fun TextView.setFormattedText(resId: Int, vararg formatArgs: Any) {
    this.text = context.getString(resId, *formatArgs)
}

/**
 * Sets the [TextView]'s text, or sets visibility.
 *
 * Will set the [TextView]'s visibility to [visibilityWhenEmpty] *as well* as wipe out the text.
 *
 */
fun TextView.setTextOrHide(textToSet: CharSequence?, visibilityWhenEmpty: Int = View.GONE) {
    // TextUtils.isEmpty treats null and "" alike. Whitespace-only text counts as non-empty and is
    // shown.
    if (TextUtils.isEmpty(textToSet)) {
        visibility = visibilityWhenEmpty
        this.text = null
    } else {
        visibility = View.VISIBLE
        this.text = textToSet
    }
}

fun View.setBackgroundKeepPadding(background: Drawable?) {
    // Padding is read before the background is set, because a background with its own padding can
    // replace the view's padding. Start and end are used so RTL padding keeps its sides.
    val bottom = paddingBottom
    val start = ViewCompat.getPaddingStart(this)
    val end = ViewCompat.getPaddingEnd(this)
    val top = paddingTop

    ViewCompat.setBackground(this, background)

    ViewCompat.setPaddingRelative(this, start, top, end, bottom)
}

/**
 * Switches the [ViewAnimator]'s `displayedChild` to the child that has an id of [viewIdToSwitchTo].
 *
 * Includes an optional third variation, [animate] (which defaults to `true`), to allow you to optionally disable animations.
 *
 * @return `true` if the displayed child was switched, or `false` if it was already shown or not found.
 */
fun ViewAnimator.switchToChildId(viewIdToSwitchTo: Int, animate: Boolean = true): Boolean {
    // Try to potentially short circuit the search.
    if (currentView.id == viewIdToSwitchTo) return false

    // Search each child
    for (i in 0 until childCount) {
        // Only the first child with a matching id is chosen.
        if (getChildAt(i).id == viewIdToSwitchTo) {
            if (animate) {
                this.displayedChild = i
            } else {
                // Swap out the in and out animations temporarily
                val originalOutAnimation = outAnimation
                val originalInAnimation = inAnimation

                // With both animations null the switch is immediate. They are restored right
                // after, so later switches animate again.
                inAnimation = null
                outAnimation = null

                // Set the displayed child
                this.displayedChild = i

                // Swap the animations back
                inAnimation = originalInAnimation
                outAnimation = originalOutAnimation
            }
            return true
        }
    }
    return false
}

/**
 * Switches the [ViewAnimator]'s `displayedChild` to [viewToSwitchTo], or, if the [ViewAnimator] doesn't contain [viewToSwitchTo], do nothing.
 * @param viewToSwitchTo The [View] to switch to
 * @param animate Include animation when performing the switch
 * @return `true` if the displayed child was switched to [viewToSwitchTo], or `false` if it was already shown or not found in this [ViewAnimator].
 */
fun ViewAnimator.switchToChildView(viewToSwitchTo: View, animate: Boolean = true): Boolean {
    // Try to potentially short circuit the search.
    if (currentView === viewToSwitchTo) return false

    // Search each child
    for (i in 0 until childCount) {
        // The match is by identity, so only this exact view instance counts.
        if (getChildAt(i) === viewToSwitchTo) {
            if (animate) {
                this.displayedChild = i
            } else {
                // Swap out the in and out animations temporarily
                val originalOutAnimation = outAnimation
                val originalInAnimation = inAnimation

                inAnimation = null
                outAnimation = null

                // Set the displayed child
                this.displayedChild = i

                // Swap the animations back
                inAnimation = originalInAnimation
                outAnimation = originalOutAnimation
            }
            return true
        }
    }
    return false
}
