/*
 * Static helpers for tab and floating views and for posting events. FunctionObserver wraps a
 * Kotlin function as a lifecycle Observer whose equality and hash follow the wrapped function, so
 * two wrappers of the same function compare equal. The publish helpers post each argument to the
 * shared EventBus in order.
 */
package unnamed

import ai.sync.calls.duringcall.floatingview.view.TabSelectorView
import ai.sync.calls.file.feature.upload.EventBus
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import com.tormetia.leader.R
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class ViewUtils {
    class FunctionObserver<A>(private val function: Function1<A, Unit>): Observer<A>, FunctionAdapter {
        override fun getFunctionDelegate(): Function<*> {
            return function
        }

        override fun equals(other: Any?): Boolean {
            return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
        }

        override fun hashCode(): Int {
            return functionDelegate.hashCode()
        }

        override fun onChanged(value: A) {
            function(value)
        }
    }

    companion object {
        @JvmStatic
        fun findTextView(tab: TabLayout.Tab): TextView? {
            val tabViewChildCount = tab.view.childCount
            // The range includes childCount, one past the last child; getChildAt returns null at
            // that index, and the TextView check skips it.
            for (i in 0..tabViewChildCount) {
                val childView: View? = tab.view.getChildAt(i)
                if (childView is TextView) return childView
            }
            return null
        }

        @JvmStatic
        fun getSelectorView(selectorMarker: FloatingView): TabSelectorView? {
            // Returns null when no descendant has the tab_selector id or the view found is not a
            // TabSelectorView.
            return selectorMarker.findViewById<View>(R.id.tab_selector) as? TabSelectorView
        }

        @JvmStatic
        fun getFloatingMenuView(floatingView: FloatingView): View {
            // The floating view holds its content directly.
            return floatingView
        }

        @JvmStatic
        fun publishEach(vararg events: Any) {
            for (event in events) {
                EventBus.instance.post(event)
            }
        }

        @JvmStatic
        fun publish(vararg event: Any) {
            // The spread passes the vararg array on unchanged, so publish(a, b) posts a and then
            // b.
            publishEach(*event)
        }
    }
}
