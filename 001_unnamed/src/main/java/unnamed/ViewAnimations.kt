/*
 * Fades views in and out with ViewPropertyAnimator and smooth-scrolls a RecyclerView back to its
 * first item. fadeIn and fadeOut cancel any running animation and return early when the view is
 * already in the requested state. Otherwise they either call animateAlpha or only set the
 * visibility. animateAlpha applies the final visibility and restores alpha to 1 when the animation
 * ends.
 */
package unnamed

import android.animation.Animator
import android.view.View
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

fun cancelAnimations(view: View){
     view.animate().cancel()
}

fun animateAlpha(
    view: View,
    from: Float,
    to: Float,
    duration: Int,
    offset: Int,
    finalVisibility: Int,
    listener: AnimationEndListener?
) {
    // Skip fading out a view that is already hidden
    if(!(view.visibility == View.INVISIBLE
        || view.visibility == View.GONE)
        || from != 1.0F) {
        // The start alpha is set explicitly, so the fade begins at from rather than at whatever
        // value an earlier animation left.
        view.alpha = from
        view
            .animate()
            .setDuration(duration.toLong())
            .alpha(to)
            .setStartDelay(offset.toLong())
            .setListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // Alpha goes back to 1 after the visibility change, so a view faded out to
                    // INVISIBLE or GONE is fully opaque if it is later made visible directly.
                    view.visibility = finalVisibility
                    view.alpha = 1f
                    listener?.onAnimationEnd()
                    animation.removeAllListeners()
                }
            })
            .start()
    }
}

fun fadeIn(
    view: View,
    duration: Int = 300,
    withAnim: Boolean = true,
    listener: AnimationEndListener? = null
) {
    cancelAnimations(view)
    // A visible, fully opaque view needs nothing; otherwise the view is made visible at once so
    // the fade runs on a shown view.
    if(view.visibility != View.VISIBLE || view.alpha != 1f){
        view.visibility = View.VISIBLE
    } else {
        return
    }
    if (withAnim) {
        animateAlpha(view, 0f, 1f, duration, 0, View.VISIBLE, listener)
    } else {
       view.run {
           visibility = View.VISIBLE
       }
    }
}

fun fadeOut(
    view: View,
    duration: Int = 300,
    withAnim: Boolean = true,
    finalVisibility: Int = View.INVISIBLE,
    listener: AnimationEndListener? = null
) {
    cancelAnimations(view)
    if(view.visibility == finalVisibility && view.alpha == 0f){
        return
    }
    if (withAnim) {
        // The fade always starts from alpha 1, whatever the current alpha is.
        animateAlpha(view, 1f, 0f, duration, 0, finalVisibility, listener)
    } else {
        view.run {
            visibility = finalVisibility
        }
    }
}

/**
 * The fades above under the names their screens call them by; animateToTop scrolls a list back to
 * its first item within [duration] ms at most.
 */
object ViewAnimations {
    fun fadeIn(viewToAnimate: View, animLength: Int = 300, withAnim: Boolean = true, listener: AnimationEndListener? = null) =
        unnamed.fadeIn(viewToAnimate, animLength, withAnim, listener)

    fun fadeOut(
        viewToAnimate: View,
        animLength: Int = 300,
        withAnim: Boolean = true,
        endVisibility: Int = View.INVISIBLE,
        listener: AnimationEndListener? = null
    ) = unnamed.fadeOut(viewToAnimate, animLength, withAnim, endVisibility, listener)

    fun animateToTop(view: RecyclerView, duration: Int = 300) {
        // With no layout manager set, nothing happens.
        val layoutManager = view.layoutManager ?: return
        val scroller = object : LinearSmoothScroller(view.context) {
            // SNAP_TO_START aligns item 0 with the top edge of the list.
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            // The time for each scroll step is capped at duration ms, so long distances scroll
            // faster rather than taking longer.
            override fun calculateTimeForScrolling(dx: Int): Int = minOf(super.calculateTimeForScrolling(dx), duration)
        }
        scroller.targetPosition = 0
        layoutManager.startSmoothScroll(scroller)
    }
}
