/*
 * Each call builds a card flip from four animator resources, points them at the back and front
 * views, and groups them into two sets whose members play together. Only the set matching
 * showFront is started. Nothing is kept between calls, because every flip inflates its own
 * animators.
 */
package unnamed

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import com.tormetia.leader.R

object CardFlipAnimator {

    fun flip(
        context: Context,
        back: View,
        front: View,
        showFront: Boolean
    ) {
        val leftIn = AnimatorInflater.loadAnimator(context, R.animator.card_flip_left_in) as AnimatorSet
        val rightOut = AnimatorInflater.loadAnimator(context, R.animator.card_flip_right_out) as AnimatorSet
        val leftOut = AnimatorInflater.loadAnimator(context, R.animator.card_flip_left_out) as AnimatorSet
        val rightIn = AnimatorInflater.loadAnimator(context, R.animator.card_flip_right_in) as AnimatorSet
        val showFrontAnimators = AnimatorSet()
        val showBackAnimators = AnimatorSet()

        // The left animators always target back and the right ones front. The two sets differ only
        // in which in/out pair they play together.
        with(leftIn) {
            setTarget(back)
        }

        with(rightOut) {
            setTarget(front)
        }

        with(showFrontAnimators) {
            playTogether(leftIn, rightOut)
        }

        with(leftOut) {
            setTarget(back)
        }

        with(rightIn) {
            setTarget(front)
        }

        with(showBackAnimators) {
            playTogether(rightIn, leftOut)
        }

        if (showFront) {
            showFrontAnimators.start()
        } else {
            showBackAnimators.start()
        }
    }
}
