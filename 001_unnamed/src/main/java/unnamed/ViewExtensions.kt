/*
 * Small view helpers: stop an animator and detach its listeners, and set a view's height or width.
 */
package unnamed

import android.animation.Animator
import android.view.View

fun stopAndRelease(animator: Animator) {
    animator.end()
    animator.removeAllListeners()
    animator.cancel()
}

fun setViewHeight(view: View, height: Int) {
    val layoutParams = view.layoutParams
    layoutParams.height = height
    // Assigning layoutParams back makes the view request a new layout; changing the field alone
    // would not.
    view.layoutParams = layoutParams
}

fun setViewWidth(view: View, width: Int) {
    val layoutParams = view.layoutParams
    layoutParams.width = width
    view.layoutParams = layoutParams
}
