package unnamed

import android.animation.Animator

/**
 * Animator listener with empty cancel, repeat and start callbacks.
 */
abstract class AnimatorListenerAdapter2 : Animator.AnimatorListener {

    /**
     * onAnimationEnd is not overridden here, so every subclass must implement it.
     */
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
