/*
 * A ViewPager that ignores drags in directions switched off through setDirectionsEnabled.
 * SwipeTracker records the touch-down point and, on each move, classifies the vector from that
 * point to the current one as UP, DOWN, LEFT or RIGHT. A disallowed direction makes both touch
 * handlers return false without calling ViewPager. All four directions start enabled.
 */
package ai.sync.calls.duringcall.tabs.insights

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import kotlin.math.PI
import kotlin.math.atan2

class InsightsViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    private val tracker = SwipeTracker()

    fun setDirectionsEnabled(
        enabled: Boolean,
        vararg directions: Direction,
    ) {
        // Enabling an already enabled direction, or disabling one that is already off, changes
        // nothing, since the set holds each direction once.
        if (enabled)
            tracker.allowedDirections.addAll(directions)
        else
            tracker.allowedDirections.removeAll(directions)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Both handlers consult the same tracker, so a DOWN seen by both simply records the same
        // start point twice.
        if (tracker.shouldIntercept(event))
            return super.onInterceptTouchEvent(event)
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (tracker.shouldIntercept(event))
            return super.onTouchEvent(event)
        return false
    }

    class SwipeTracker {

        val allowedDirections = HashSet(Direction.values().toSet())

        private var startX = 0f
        private var startY = 0f

        // Only a move in a direction that is not allowed is blocked
        fun shouldIntercept(event: MotionEvent): Boolean {
            // event.action is compared unmasked, so multi-pointer actions fall into the else
            // branch and are let through.
            when {
                event.action == MotionEvent.ACTION_DOWN -> {
                    startX = event.x
                    startY = event.y
                    return true
                }
                event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP -> {
                    startX = 0f
                    startY = 0f
                    return true
                }
                // The direction is measured from the DOWN point, not from the previous move. A
                // move with no offset from that point gives angle 0 and counts as RIGHT, and if no
                // DOWN came first, the start is (0, 0).
                event.action == MotionEvent.ACTION_MOVE -> {
                    val dir = directionBetween(startX, startY, event.x, event.y)
                    return allowedDirections.contains(dir)
                }
                else -> return true
            }
        }
    }

    enum class Direction {
        UP, DOWN, LEFT, RIGHT;

        companion object {

            fun fromAngle(angle: Double): Direction {
                // Lower bounds are inclusive: 45 gives UP, 135 falls through to LEFT, 225 gives
                // DOWN and 315 gives RIGHT, so LEFT covers [135, 225).
                return when {
                    inRange(angle, 45f, 135f) -> UP
                    inRange(angle, 0f, 45f) || inRange(angle, 315f, 360f) -> RIGHT
                    inRange(angle, 225f, 315f) -> DOWN
                    else -> LEFT
                }
            }
        }
    }

    companion object {

        // Angle in degrees within [0, 360), counter-clockwise from the x axis with y pointing up
        private fun angleBetween(x1: Float, y1: Float, x2: Float, y2: Float): Double {
            // Screen y grows downward, so y1 - y2 flips it to point up. atan2 returns an angle in
            // (-180°, 180°], and adding PI and then 180 more shifts it by a full turn before the
            // modulo. Example: a drag from (0, 0) to (0, -10) gives atan2(10, 0) = PI/2; adding PI
            // makes 270°, adding 180 makes 450, and 450 mod 360 is 90, which is UP.
            val rad = atan2(y1.toDouble() - y2, x2.toDouble() - x1) + PI
            return (rad * 180 / PI + 180) % 360
        }

        private fun directionBetween(x1: Float, y1: Float, x2: Float, y2: Float): Direction {
            val angle = angleBetween(x1, y1, x2, y2)
            return Direction.fromAngle(angle)
        }

        private fun inRange(angle: Double, init: Float, end: Float): Boolean {
            return angle >= init && angle < end
        }
    }
}
