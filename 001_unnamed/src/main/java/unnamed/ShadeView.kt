/*
 * Overlay view that inflates its own layout and fades itself in or out by animating alpha over 250
 * ms. Only one fade runs at a time, because each fade cancels the one held in currentAnim before
 * it starts. fadeIn shows the view at once, while fadeOut sets it to GONE when the fade ends. hide
 * removes it immediately.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.tormetia.leader.R

class ShadeView(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        const val ALPHA_ATTR = "alpha"
        const val DEFAULT_ALPHA = 1.0F
        const val ZERO_ALPHA = 0F
        const val ANIMATION_DURATION = 250L
    }

    private var currentAnim: Animator? = null

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_shade, this, true)
    }

    fun fadeOut() {
        currentAnim?.cancel()
        // Given one target value, ObjectAnimator starts from the current alpha, so a fade that
        // begins at 0.4 still takes the full 250 ms.
        val anim = ObjectAnimator.ofFloat(this, ALPHA_ATTR, ZERO_ALPHA).apply {
            duration = ANIMATION_DURATION
        }
        currentAnim = anim
        anim.start()
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                visibility = GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
    }

    fun hide() {
        visibility = GONE
    }

    fun fadeIn() {
        currentAnim?.cancel()
        val anim = ObjectAnimator.ofFloat(this, ALPHA_ATTR, DEFAULT_ALPHA).apply {
            duration = ANIMATION_DURATION
        }
        currentAnim = anim
        anim.start()
        visibility = VISIBLE
    }
}
