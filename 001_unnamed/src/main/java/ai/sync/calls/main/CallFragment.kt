package ai.sync.calls.main

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tormetia.leader.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import unnamed.ContactListView
import unnamed.FragmentMainBinding
import unnamed.ThemeMode
import unnamed.setSafeClickListener

/**
 * The main screen, which MainRouter puts in main_container under "CallFragmentTag": the tab bar at
 * the bottom and, in call_container, the screen of the selected tab (MainRouter shows and hides
 * those). The screen state lives in the activity's [ContactListView].
 */
class CallFragment : Fragment(R.layout.fragment_main) {

    /**
     * The tabs of the main screen, in the order of the tab bar. Serializable, so MainActivity's
     * intents can carry one.
     */
    enum class MainTab {
        CALLS,
        TAGS,
        CONTACTS,
        TASKS
    }

    @Inject
    lateinit var viewModel: ContactListView

    private var selectedTab: MainTab? = null

    private var binding: FragmentMainBinding? = null

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentMainBinding.bind(view)
        this.binding = binding
        with(binding.bottomNavigation) {
            inflateMenu(R.menu.main_tabs)
            setOnItemSelectedListener { item ->
                tabOf(item.itemId)?.let { showTab(it) }
                true
            }
        }
        // The dial button opens the dialer, through the activity's router as the tabs are shown.
        binding.fab.setSafeClickListener { (requireActivity() as MainActivity).mainNavigation.openDialpad() }
        binding.swipeRefresh.setOnRefreshListener {
            refresh()
            binding.swipeRefresh.isRefreshing = false
        }
        // A fresh screen opens on the calls tab; a recreated one keeps the tab it had.
        val tab = savedInstanceState?.getString(KEY_TAB)?.let { MainTab.valueOf(it) } ?: MainTab.CALLS
        binding.bottomNavigation.selectedItemId = itemOf(tab)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        selectedTab?.let { outState.putString(KEY_TAB, it.name) }
    }

    /**
     * Selects [tab] in the tab bar, which shows its screen; before the view exists there is no tab
     * bar and nothing changes.
     */
    fun selectTab(tab: MainTab) {
        binding?.bottomNavigation?.selectedItemId = itemOf(tab)
    }

    fun getSelectedTab(): MainTab? = selectedTab

    /** How the calls tab shows its contacts (list or board); null before the first value. */
    fun getCallsViewMode(): ThemeMode? = viewModel.observeContacts().value

    /** How the tags tab shows its tags; null before the first value. */
    fun getTagsViewMode(): ThemeMode? = viewModel.observeState().value

    fun refresh() {
        viewModel.refresh()
    }

    private fun showTab(tab: MainTab) {
        selectedTab = tab
        viewModel.selectTab(tab)
        val navigation = (requireActivity() as MainActivity).mainNavigation
        when (tab) {
            MainTab.CALLS -> navigation.showCalls()
            MainTab.TAGS -> navigation.showTagList()
            MainTab.CONTACTS -> navigation.showContactList()
            MainTab.TASKS -> navigation.showTaskList()
        }
    }

    private fun tabOf(itemId: Int): MainTab? = when (itemId) {
        R.id.tab_calls -> MainTab.CALLS
        R.id.tab_tags -> MainTab.TAGS
        R.id.tab_contacts -> MainTab.CONTACTS
        R.id.tab_tasks -> MainTab.TASKS
        else -> null
    }

    private fun itemOf(tab: MainTab): Int = when (tab) {
        MainTab.CALLS -> R.id.tab_calls
        MainTab.TAGS -> R.id.tab_tags
        MainTab.CONTACTS -> R.id.tab_contacts
        MainTab.TASKS -> R.id.tab_tasks
    }

    private companion object {
        const val KEY_TAB = "selected_tab"
    }
}
