/*
 * A ViewPager that reacts only to touches starting within the height of the current tab's content
 * view. Touches lower down are neither intercepted nor handled, so views below can take them. Both
 * touch overrides pass an event on to ViewPager only when isEventWithinCurrentTab allows it.
 */
package ai.sync.calls.duringcall

import ai.sync.calls.duringcall.tabs.action.DuringCallActionTabView
import ai.sync.calls.duringcall.tabs.activity.DuringCallActivityTabView
import ai.sync.calls.duringcall.tabs.insights.InsightsTabView
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.tormetia.leader.R

class ContactFloatingViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

  private var currentTabView: View? = null

  // Touches below the current tab's content are not handled by the pager
  fun isEventWithinCurrentTab(event: MotionEvent): Boolean {
    // With no content view chosen, every touch counts as inside. Example: a content height of 400
    // and an event y of 450 give false.
    return if (currentTabView != null) {
      event.y < currentTabView!!.height
    } else {
      true
    }
  }

  override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
    val isWithinCurrentTab = isEventWithinCurrentTab(event)
    return if (isWithinCurrentTab) {
      super.onInterceptTouchEvent(event)
    } else {
      false
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  override fun onTouchEvent(event: MotionEvent): Boolean {
    return if (isEventWithinCurrentTab(event)) {
      super.onTouchEvent(event)
    } else {
      false
    }
  }

  /**
   * A page of any other type, or an id that is not found, leaves the content view null, so the
   * pager handles all touches again.
   */
  fun setCurrentView(currentView: View) {
    var view: View? = null
    try {
      when (currentView) {
        is DuringCallActionTabView -> {
          view = currentView.findViewById<InsightsTabView>(R.id.during_call_tab_action_container)
        }

        is DuringCallActivityTabView -> {
          view = currentView.findViewById<InsightsTabView>(R.id.during_call_activity_scroll_view)
        }

        is InsightsTabView -> {
          view = currentView
        }
      }
    } catch (_: Exception) {
      // Found view is not an InsightsTabView; the current view stays unset
    }
    currentTabView = view
  }
}
