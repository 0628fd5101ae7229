/*
 * Plays the slide-up animation on a view and then calls back.
 */
package unnamed

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isVisible
import com.tormetia.leader.R

object SlideAnimator {

    fun slideUp(view: View, onEnd: () -> Unit) {
        val animation = AnimationUtils.loadAnimation(view.context, R.anim.slide_up)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                // Shown only once the animation starts, so the view stays hidden until it can
                // slide in.
                view.isVisible = true
            }

            override fun onAnimationEnd(animation: Animation) {
                // Clears the listener before onEnd, so the loaded animation holds no reference to
                // the view.
                animation.setAnimationListener(null)
                onEnd()
            }

            override fun onAnimationRepeat(animation: Animation) = Unit
        })

        view.startAnimation(animation)
    }
}
