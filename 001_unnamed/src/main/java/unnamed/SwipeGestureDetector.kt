/*
 * Fling listener that reports horizontal swipes: a fling counts when it travels more than 120 px
 * sideways at a horizontal speed above 200 px/s, and vertical motion is ignored.
 */
package unnamed

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

class SwipeGestureDetector(private val swipeListener: SwipeListener) :
    GestureDetector.SimpleOnGestureListener() {

    companion object {
        private const val MIN_SWIPE_DISTANCE = 120f
        private const val MIN_SWIPE_VELOCITY = 200f
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // A fling without a start event cannot be measured, so it is left unconsumed.
        e1 ?: return false

        return when {
            // Swipe left
            e1.x - e2.x > MIN_SWIPE_DISTANCE && abs(velocityX) > MIN_SWIPE_VELOCITY -> {
                swipeListener.onSwipeLeft()
                true
            }
            // Swipe right
            e2.x - e1.x > MIN_SWIPE_DISTANCE && abs(velocityX) > MIN_SWIPE_VELOCITY -> {
                swipeListener.onSwipeRight()
                true
            }
            else -> false
        }
    }
}
