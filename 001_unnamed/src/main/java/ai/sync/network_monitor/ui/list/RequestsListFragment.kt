/*
 * Hosts a tabbed pager of request lists. setupPager installs a MainPagerAdapter on the view pager,
 * and a TabLayoutMediator keeps the tabs in step with its pages, naming each tab by its position.
 */
package ai.sync.network_monitor.ui.list

import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.BindingFragment
import com.tormetia.leader.R
import unnamed.MainPagerAdapter
import unnamed.MainTabsBinding
import unnamed.StyleResourceIds

class RequestsListFragment : BindingFragment<MainTabsBinding>() {

    override val layoutId: Int
        get() = R.layout.fragment_requests_list

    fun setupPager() {
        val pagerAdapter = MainPagerAdapter(requireActivity())
        binding.viewPager.adapter = pagerAdapter

        // attach() builds the tabs from the adapter's current item count and calls the title
        // lambda once per tab.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position -> tab.setTabTitle(position) }.attach()
    }

    private fun TabLayout.Tab.setTabTitle(position: Int) {
        // Only position 0 gets the first string and every later position gets the second, so with
        // three pages tabs 1 and 2 share a title.
        val title = if (position == 0) {
            getString(StyleResourceIds.FIRST_STYLE_ID)
        } else {
            getString(StyleResourceIds.SECOND_STYLE_ID)
        }
        text = title
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupPager()
    }
}
