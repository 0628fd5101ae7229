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
import unnamed.RxPermissions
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

    private var selectedTab: MainTab? = MainTab.CALLS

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
        // The screen state (MainViewModel) routes through the activity's routers and asks permissions here.
        val activity = requireActivity() as MainActivity
        viewModel.showError(activity.mainNavigation)
        viewModel.navigate(activity.activityNavigation)
        viewModel.showMessage(RxPermissions(this))
        binding.fab.setSafeClickListener { viewModel.hideLoading() }
        binding.swipeRefresh.setOnRefreshListener {
            refresh()
            binding.swipeRefresh.isRefreshing = false
        }
        // A recreated screen keeps the tab it had; a fresh one gets the calls tab from viewModel.onResume.
        savedInstanceState?.getString(KEY_TAB)?.let { binding.bottomNavigation.selectedItemId = itemOf(MainTab.valueOf(it)) }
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
        when (tab) {
            MainTab.CALLS -> viewModel.refresh()
            MainTab.TAGS -> viewModel.onTabSelected()
            MainTab.CONTACTS -> viewModel.closeScreen()
            MainTab.TASKS -> viewModel.onActionClicked()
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
