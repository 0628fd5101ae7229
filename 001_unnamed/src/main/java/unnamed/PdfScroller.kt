/*
 * Drives scrolling and zooming of a PDFView. Flings run through an OverScroller that the view must
 * advance by calling computeScroll each frame. Smooth scrolls and zooms run as 400 ms decelerating
 * ValueAnimators whose listeners pass each frame's value to the view. Only one animator is held at
 * a time, and starting any fling or animation first cancels that animator and stops the scroller.
 * The flinging and animating flags together answer isScrolling.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.graphics.PointF
import android.view.animation.DecelerateInterpolator
import android.widget.OverScroller
import com.ahmer.pdfviewer.PDFView

class PdfScroller(private val pdfView: PDFView) {
    private val scroller: OverScroller = OverScroller(pdfView.getContext())
    private var flinging = false
    private var animating = false
    private var animator: ValueAnimator? = null

    /**
     * While the scroller still yields offsets, passes its current x and y to P. The first call
     * after it stops, while flinging is still set, clears the flag and runs the end-of-fling calls
     * exactly once.
     */
    fun computeScroll() {
        if(scroller.computeScrollOffset()) {
            pdfView.P(scroller.currX.toFloat(), scroller.currY.toFloat())
            pdfView.J()
        } else if(flinging) {
            flinging = false
            pdfView.K()
            refreshScrollHandle()
            pdfView.V()
        }
    }

    fun refreshScrollHandle() {
        pdfView.getScrollHandle()
    }

    fun isScrolling(): Boolean {
        return flinging || animating
    }

    fun fling(startX: Int, startY: Int, velocityX: Int, velocityY: Int, minX: Int, maxX: Int, minY: Int, maxY: Int) {
        // Cancelling first keeps a running animation from competing with the fling.
        cancelAnimations()
        flinging = true
        scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY)
    }

    fun smoothScrollTo(offset: Float) {
        // A true z() animates the Y offset, otherwise the X offset, from its current value to
        // offset.
        if(pdfView.z()) animateVertical(pdfView.getCurrentYOffset(), offset) else animateHorizontal(pdfView.getCurrentXOffset(), offset)
        // Set after starting, because starting cancels any older animator, and that animator's
        // cancel callback clears animating; setting the flag earlier would be undone.
        animating = true
    }

    private fun animateHorizontal(from: Float, to: Float) {
        cancelAnimations()
        val listener = HorizontalAnimListener()
        val animator = ValueAnimator.ofFloat(from, to)
        animator.setInterpolator(DecelerateInterpolator())
        animator.addUpdateListener(listener)
        animator.addListener(listener)
        animator.setDuration(400.toLong())
        animator.start()
        this.animator = animator
    }

    private fun animateVertical(from: Float, to: Float) {
        cancelAnimations()
        val listener = VerticalAnimListener()
        val animator = ValueAnimator.ofFloat(from, to)
        animator.setInterpolator(DecelerateInterpolator())
        animator.addUpdateListener(listener)
        animator.addListener(listener)
        animator.setDuration(400.toLong())
        animator.start()
        this.animator = animator
    }

    fun animateZoom(pivotX: Float, pivotY: Float, from: Float, to: Float) {
        cancelAnimations()
        val listener = ZoomAnimListener(pivotX, pivotY)
        val animator = ValueAnimator.ofFloat(from, to)
        animator.setInterpolator(DecelerateInterpolator())
        animator.addUpdateListener(listener)
        animator.addListener(listener)
        animator.setDuration(400.toLong())
        animator.start()
        this.animator = animator
    }

    /**
     * Cancelling the held animator fires its listener's cancel callback, then the reference is
     * dropped; stopScroll then ends any fling as well.
     */
    fun cancelAnimations() {
        if(animator != null) {
            animator?.cancel()
            animator = null
        }
        stopScroll()
    }

    fun stopScroll() {
        // The flag is cleared before the scroller is forced to finish, so the next computeScroll
        // skips the fling-end branch.
        flinging = false
        scroller.forceFinished(true)
    }

    /**
     * Uses the animated value as the X offset and keeps the current Y offset; both end and cancel
     * clear animating.
     */
    private inner class HorizontalAnimListener : AnimatorListenerAdapter(), AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            pdfView.P(animation.getAnimatedValue() as Float, pdfView.getCurrentYOffset())
            pdfView.J()
        }

        override fun onAnimationEnd(animation: Animator) {
            animating = false
            pdfView.K()
            refreshScrollHandle()
        }

        override fun onAnimationCancel(animation: Animator) {
            animating = false
            pdfView.K()
            refreshScrollHandle()
        }
    }

    private inner class VerticalAnimListener : AnimatorListenerAdapter(), AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            pdfView.P(pdfView.getCurrentXOffset(), animation.getAnimatedValue() as Float)
            pdfView.J()
        }

        override fun onAnimationEnd(animation: Animator) {
            animating = false
            pdfView.K()
            refreshScrollHandle()
        }

        override fun onAnimationCancel(animation: Animator) {
            animating = false
            pdfView.K()
            refreshScrollHandle()
        }
    }

    /**
     * Passes each animated zoom value to c0 around a fixed pivot point; unlike the scroll
     * listeners, it never touches animating.
     */
    private inner class ZoomAnimListener(private val pivotX: Float, private val pivotY: Float) : AnimatorListenerAdapter(), AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            pdfView.c0(animation.getAnimatedValue() as Float, PointF(pivotX, pivotY))
        }

        override fun onAnimationEnd(animation: Animator) {
            pdfView.K()
            pdfView.V()
            refreshScrollHandle()
        }

        /**
         * Unlike onAnimationEnd, this handler does not call V.
         */
        override fun onAnimationCancel(animation: Animator) {
            pdfView.K()
            refreshScrollHandle()
        }
    }
}
