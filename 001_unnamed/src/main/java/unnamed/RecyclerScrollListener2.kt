/*
 * Scroll callbacks that also pass the owning Fragment; both have empty defaults, so implementers
 * override only what they need.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

interface RecyclerScrollListener2 {
    fun onScrolled(fragment: Fragment, recyclerView: RecyclerView, dx: Int, dy: Int) {}
    fun onScrollStateChanged(fragment: Fragment, recyclerView: RecyclerView, newState: Int) {}
}
