/*
 * Supplies the three fixed pages of a during-call pager: Action, Activity and Insight. Each page's
 * view is created on demand, and its binding is cached by position. Callers can queue callbacks
 * with whenReady, which run when that page is instantiated. destroyItem drops both the binding and
 * the queued callbacks for its position. setPrimaryItem tells the pager about the visible view
 * only when the primary position changes.
 */
package unnamed

import ai.sync.calls.duringcall.ContactFloatingViewPager
import ai.sync.calls.duringcall.tabs.action.DuringCallActionTabView
import ai.sync.calls.duringcall.tabs.activity.DuringCallActivityTabView
import ai.sync.calls.duringcall.tabs.insights.InsightsTabView

import android.content.Context
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.PagerAdapter

import com.tormetia.leader.R

import java.util.LinkedList

class DuringCallPagerAdapter(private val context: Context) : PagerAdapter() {

  private val bindings: SparseArray<ViewBinding?> = SparseArray()
  private val pendingActions: SparseArray<MutableList<(ViewBinding) -> Unit>> = SparseArray()
  /**
   * -1 matches no real page, so the first setPrimaryItem call always notifies the pager.
   */
  private var currentPosition = -1

  fun getBinding(position: Int): ViewBinding? {
    return bindings[position]
  }

  /**
   * Only queues the callback, even if the page's binding already exists; it runs on the next
   * instantiateItem for that position.
   */
  fun whenReady(position: Int, whenReady: (ViewBinding) -> Unit) {
    if (pendingActions[position] == null) {
      pendingActions.put(position, LinkedList())
    }
    pendingActions[position].add(whenReady)
  }

  override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
    container.removeView(`object` as View)
    bindings.remove(position)
    // Callbacks queued for a destroyed page are discarded and will not run when the page is
    // recreated.
    pendingActions.remove(position)
  }

  override fun getCount(): Int = 3

  override fun getPageTitle(position: Int): CharSequence? {
    return when (position) {
      0 -> "Action"
      1 -> "Activity"
      2 -> "Insight"
      else -> ErrorReporter.reportInvalidState()
    }
  }

  override fun instantiateItem(collection: ViewGroup, position: Int): Any {
    val view: View = when (position) {
      0 -> DuringCallActionTabView(context)
      1 -> DuringCallActivityTabView(context)
      2 -> InsightsTabView(context)
      else -> return ErrorReporter.reportInvalidState()
    }
    // The Action and Activity bindings wrap a child found by id, while the Insight binding wraps
    // the whole tab view.
    val binding: ViewBinding = when (position) {
      0 -> DuringCallTabsBinding.bind(view.findViewById(R.id.during_call_tab_action_container))
      1 -> DuringCallActivityTabBinding.bind(view.findViewById(R.id.during_call_activity_scroll_view))
      2 -> InsightsTabBinding.bind(view)
      else -> return ErrorReporter.reportInvalidState()
    }
    collection.addView(view)
    bindings.put(position, binding)
    // Callbacks run in the order they were registered and stay queued until destroyItem.
    pendingActions[position]?.forEach { function -> function(binding) }
    return view
  }

  override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

  override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
    super.setPrimaryItem(container, position, `object`)
    if (position != currentPosition) {
      val view = `object` as View
      // The container must be a ContactFloatingViewPager, otherwise this cast throws.
      val pager = container as ContactFloatingViewPager
      currentPosition = position
      pager.setCurrentView(view)
    }
  }
}
