/*
 * Pages a fixed list of prebuilt fragments in a ViewPager2 and runs callbacks registered for a
 * position whenever that position's fragment is created.
 */
package unnamed

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

public class FragmentPagerAdapter(
    private val fragments: List<Fragment>,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {

    private val fragmentCallbacks = SparseArray<MutableList<(Fragment) -> Unit>>()

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment {
        val realPosition = position
        val fragment = fragments[realPosition]

        // Callbacks stay registered after they run, so each later creation of the same page calls
        // them again.
        fragmentCallbacks[position]?.forEach { it(fragment) }
        return fragment
    }

    fun whenFragmentReady(position: Int, whenReady: (Fragment) -> Unit) {
        if (fragmentCallbacks[position] == null) {
            fragmentCallbacks.put(position, mutableListOf())
        }
        fragmentCallbacks[position].add(whenReady)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // All callbacks are dropped on detach, so callers must register them again after the
        // adapter is reattached.
        fragmentCallbacks.clear()
    }
}
