/*
 * Animates a view in or out with a 200 ms scale and alpha animation, and records which way it is
 * going in state. Both hide and show return at once if the view is already at the target
 * visibility and alpha. Otherwise they cancel the view's animations and start a new one. Its start
 * action sets state and its end action resets it. The listener forces the starting values when the
 * animation begins. On end, hide also sets the view to GONE, and the caller's action then runs.
 */
package unnamed

import android.animation.Animator
import android.view.View

class VisibilityAnimator(val view: View) {

    /**
     * HIDE or SHOW while an animation runs, null after it ends. withEndAction runs only on a
     * normal end, so a cancelled animation leaves its value until the next start action replaces
     * it.
     */
    var state: VisibilityState? = null
        private set

    fun hide(action: () -> Unit = this::noOpAction) {
        // An already gone and transparent view returns here without invoking action.
        if (view.visibility == View.GONE && view.alpha == 0.0f) return

        cancelAnimations(view)
        view.animate()
            .withStartAction(this::setHiddenState)
            .withEndAction(this::clearStateAfterHide)
            .setDuration(200L)
            .scaleX(0.0f)
            .scaleY(0.0f)
            .alpha(0.0f)
            .setListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                    view.alpha = 0.0f
                    animation.removeAllListeners()
                    action.invoke()
                }

                override fun onAnimationStart(animation: Animator) {
                    // Starts hiding from full scale and opacity, so a half-shown view first jumps
                    // to full before it shrinks.
                    view.scaleX = 1.0f
                    view.scaleY = 1.0f
                    view.alpha = 1.0f
                }
            })
    }

    fun show(action: () -> Unit = this::noOpCallback) {
        if (view.visibility == View.VISIBLE && view.alpha == 1.0f) return

        cancelAnimations(view)
        view.animate()
            .withStartAction(this::setShownState)
            .withEndAction(this::clearStateAfterShow)
            .setDuration(200L)
            .scaleX(1.0f)
            .scaleY(1.0f)
            .alpha(1.0f)
            .setListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    animation.removeAllListeners()
                    action.invoke()
                }

                override fun onAnimationStart(animation: Animator) {
                    // Made visible at scale and alpha zero, so show always grows from nothing even
                    // after a half-finished hide.
                    view.visibility = View.VISIBLE
                    view.scaleX = 0.0f
                    view.scaleY = 0.0f
                    view.alpha = 0.0f
                }
            })
    }

    private fun setHiddenState() {
        state = VisibilityState.HIDE
    }

    private fun clearStateAfterHide() {
        state = null
    }

    private fun setShownState() {
        state = VisibilityState.SHOW
    }

    private fun clearStateAfterShow() {
        state = null
    }

    /**
     * Default for hide, with an identical noOpCallback serving show.
     */
    private fun noOpAction() {
        // no-op
    }

    private fun noOpCallback() {
        // no-op
    }

}
