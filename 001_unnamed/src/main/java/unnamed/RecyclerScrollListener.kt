/*
 * Scroll callbacks that also pass the owning fragment; both do nothing by default, so implementers
 * override only what they need.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

interface RecyclerScrollListener {
  fun onScrolled(fragment: Fragment, recyclerView: RecyclerView, dx: Int, dy: Int) = Unit
  fun onScrollStateChanged(fragment: Fragment, recyclerView: RecyclerView, newState: Int) = Unit
}
