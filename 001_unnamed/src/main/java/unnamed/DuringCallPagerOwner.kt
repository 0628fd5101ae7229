/*
 * Lets a floating during-call view reach its pager and the binding of the current page, and makes
 * it a LifecycleOwner backed by a LifecycleRegistry that the implementer supplies. The pager is
 * looked up under rootLayout's floating menu view, and its adapter is cast to
 * DuringCallPagerAdapter. withCurrentBinding runs the action at once when the current page already
 * has a binding; otherwise it hands the action to the adapter's whenReady for that position.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.tormetia.leader.R

interface DuringCallPagerOwner : LifecycleOwner {
    override val lifecycle: Lifecycle get() = lifecycleRegistry
    val lifecycleRegistry: LifecycleRegistry

    val rootLayout: FloatingView
    fun getPager(): ViewPager =
            ViewUtils.getFloatingMenuView(rootLayout).findViewById(R.id.during_call_pager)

    fun getPagerAdapter(): DuringCallPagerAdapter =
            getPager().adapter as DuringCallPagerAdapter

    fun getPosition(): Int
    fun getCurrentBinding(): ViewBinding? =
            getPagerAdapter().getBinding(getPosition())

    fun withCurrentBinding(run: (ViewBinding) -> Unit) {
        if (getCurrentBinding() == null) {
            getPagerAdapter().whenReady(getPosition()) { invokeCurrentBinding(run, it) }
        } else {
            run(getCurrentBinding()!!)
        }
    }

    private fun invokeCurrentBinding(run: (ViewBinding) -> Unit, it: ViewBinding) {
        run(getCurrentBinding()!!)
    }

    fun resetPages()
    fun refreshAdapter()
}
