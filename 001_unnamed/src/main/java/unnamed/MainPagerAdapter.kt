/*
 * Supplies two request-list pages to a view pager, creating a fresh fragment per page from the
 * classes in the fragments list.
 */
package unnamed

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class MainPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    /**
     * createFragment returns new instances of these fragments' classes. List order sets page
     * positions.
     */
    val fragments = listOf<BindingFragment<out ViewDataBinding>>(
        HttpRequestListFragment(), SocketRequestsFragment()
    )

    override fun createFragment(position: Int): Fragment {
        // Reflection needs a public no-argument constructor on each fragment class.
        return fragments[position].javaClass.getDeclaredConstructor().newInstance()
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}
