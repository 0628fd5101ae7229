/*
 * Helpers that configure the loadingButton view from XML attributes, prepare its background and
 * spinner drawable, and build animators for it. initFromAttributes reads the styleable values
 * through readAttributes and installs a private copy of the background. createSpinningDrawable
 * then uses the stored widths, heights, padding and bar settings to place the spinner, which
 * drawSpinner starts or draws on each frame. The animator factories return unstarted animators
 * that resize the view or animate the background's corner radius, and the two listener helpers
 * attach start and end callbacks.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import io.writeopia.loadingbutton.customViews.a

fun initFromAttributes(
    loadingButton: a,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) {
    // Both TypedArrays exist only when attrs is given; without attrs, the default background is
    // used and no attribute is read.
    val arrayLoadingButton: TypedArray? = if (attrs != null) {
        loadingButton.context.obtainStyledAttributes(
            attrs,
            R.styleable.LoadingButton,
            defStyleAttr,
            0
        )
    } else {
        null
    }

    val backgroundTyped = if (attrs != null) {
        loadingButton.context.obtainStyledAttributes(
            attrs,
            intArrayOf(android.R.attr.background),
            defStyleAttr,
            0
        )
    } else {
        null
    }

    // A missing android:background falls back to the library default. A plain ColorDrawable is
    // rebuilt as a GradientDrawable of the same color, so the background has the cornerRadius
    // property that createDrawableCornerAnimator drives.
    val drawable = backgroundTyped?.getDrawable(0) ?: run {
        val drawable = ContextCompat.getDrawable(
            loadingButton.context,
            R.drawable.loading_button_background
        )!!
        if (drawable is ColorDrawable) {
            GradientDrawable().apply {
                setColor(drawable.color)
            }
        } else {
            drawable
        }
    }
    // Calling mutate on a new drawable from the constant state gives this view its own copy, so
    // corner changes do not affect other users of the same resource. Without a constant state, the
    // drawable is used as is.
    loadingButton.drawableBackground = drawable.constantState?.newDrawable()?.mutate() ?: drawable
    loadingButton.background = loadingButton.drawableBackground

    arrayLoadingButton?.let {
        readAttributes(loadingButton, it)
    }

    // The arrays are recycled only after readAttributes finishes, and they must not be read
    // afterwards.
    arrayLoadingButton?.recycle()
    backgroundTyped?.recycle()

    DrawableUtils.addLifecycleObserver(loadingButton.context, loadingButton)
}

fun readAttributes(loadingButton: a, typedArray: TypedArray) {
    // getDimension returns pixels. Unset values default to 0 for the initial corner, 100 for the
    // final corner, 10 for the bar width and 0 for the padding.
    loadingButton.initialCorner = typedArray.getDimension(
        R.styleable.LoadingButton_initialCorner,
        0.0f
    )
    loadingButton.finalCorner = typedArray.getDimension(
        R.styleable.LoadingButton_finalCorner,
        100.0f
    )

    loadingButton.spinningBarWidth = typedArray.getDimension(
        R.styleable.LoadingButton_spinningBarWidth,
        10.0f
    )

    // An unset color keeps the current spinningBarColor.
    loadingButton.spinningBarColor = typedArray.getColor(
        R.styleable.LoadingButton_spinningBarColor,
        loadingButton.spinningBarColor
    )

    loadingButton.paddingProgress = typedArray.getDimension(
        R.styleable.LoadingButton_paddingProgress,
        0.0f
    )
}

fun applyAnimatedCorner(loadingButton: View, valueAnimator: ValueAnimator) {
    // Each frame writes the animated int as the view's height.
    setViewHeight(loadingButton, valueAnimator.animatedValue as Int)
}

fun applyAnimatedColor(loadingButton: View, valueAnimator: ValueAnimator) {
    // Each frame writes the animated int as the view's width.
    setViewWidth(loadingButton, valueAnimator.animatedValue as Int)
}

fun drawSpinner(spinningDrawable: ArcProgressDrawable, canvas: Canvas) {
    // A stopped drawable is started instead of drawn, so nothing is painted on that frame.
    if (spinningDrawable.isRunning) {
        spinningDrawable.draw(canvas)
    } else {
        spinningDrawable.start()
    }
}

fun runOnceOnEnd(animator: Animator, onEnd: () -> Unit) {
    val listener = object : AnimatorListenerAdapter() {
        // The listener removes itself after onEnd returns, so onEnd runs only for the first end.
        override fun onAnimationEnd(animation: Animator) {
            onEnd()
            animator.removeListener(this)
        }
    }

    animator.addListener(listener)
}

/**
 * Returns an unstarted animator whose int values go to applyAnimatedCorner, which sets the height.
 */
fun createCornerAnimator(loadingButton: View, start: Int, end: Int): ValueAnimator =
    ValueAnimator
        .ofInt(start, end)
        .apply {
            addUpdateListener {
                applyAnimatedCorner(loadingButton, it)
            }
        }

fun createColorAnimator(loadingButton: View, start: Int, end: Int): ValueAnimator =
    ValueAnimator
        .ofInt(start, end)
        .apply {
            addUpdateListener {
                applyAnimatedColor(loadingButton, it)
            }
        }

/**
 * Returns an unstarted ObjectAnimator that drives setCornerRadius on the drawable returned by
 * toGradientDrawable.
 */
fun createDrawableCornerAnimator(backgroundDrawable: Drawable, start: Float, end: Float) =
    ObjectAnimator
        .ofFloat(backgroundDrawable.toGradientDrawable(), "cornerRadius", start, end)

fun createSpinningDrawable(loadingButton: a): ArcProgressDrawable {
    val spinningColor = loadingButton.spinningBarColor
    // Half of the width beyond the height, computed by integer division, centers a height-sized
    // square horizontally.
    val diffWidth = (loadingButton.finalWidth - loadingButton.finalHeight) / 2
    val padding = Rect()

    loadingButton.drawableBackground.getPadding(padding)

    val drawable = ArcProgressDrawable(
        loadingButton,
        loadingButton.spinningBarWidth,
        spinningColor
    )

    // Example: finalWidth 300, finalHeight 100, paddingProgress 10 and zero background padding
    // give bounds 110, 10, 190, 90, an 80-pixel square.
    val left: Int = diffWidth + loadingButton.paddingProgress.toInt() + padding.bottom
    val top: Int = loadingButton.paddingProgress.toInt() + padding.top
    val right: Int =
        loadingButton.finalWidth - diffWidth - loadingButton.paddingProgress.toInt() - padding.bottom
    val bottom: Int =
        loadingButton.finalHeight - loadingButton.paddingProgress.toInt() - padding.bottom

    drawable.setBounds(left, top, right, bottom)

    // Invalidation requests from the drawable go to loadingButton so that it redraws.
    drawable.callback = loadingButton

    return drawable
}

fun createStartEndListener(
    onStart: () -> Unit,
    onEnd: () -> Unit
) =
    object : AnimatorListenerAdapter() {
        // Unlike runOnceOnEnd, this listener stays attached and fires on every start and every
        // end.
        override fun onAnimationEnd(animation: Animator) {
            onEnd()
        }

        override fun onAnimationStart(animation: Animator) {
            onStart()
        }
    }
