/*
 * Stops the refresh layout from intercepting a gesture once the pointer moves sideways beyond the
 * touch slop, so horizontally scrolling children keep the gesture.
 */
package ai.sync.base.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class CustomSwipeToRefresh(context: Context, attrs: AttributeSet?): SwipeRefreshLayout(context, attrs) {

	private var downX = 0f
	private var isDragging = false
	private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

	override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
		when (ev.action) {
			MotionEvent.ACTION_DOWN -> {
				downX = ev.x
				isDragging = false
			}
			MotionEvent.ACTION_MOVE -> {
				val xDiff = abs(ev.x - downX)

				// isDragging stays set until the next ACTION_DOWN, so a 20px sideways move past a
				// 16px slop disables interception for the whole gesture.
				if (isDragging || xDiff > touchSlop) {
					isDragging = true
					return false
				}
			}
		}
		return super.onInterceptTouchEvent(ev)
	}
}
