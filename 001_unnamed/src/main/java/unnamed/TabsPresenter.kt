/*
 * Builds one controller per call tab at construction. It then shows the controller for the
 * selected tab in a shared content container. refreshAdapter starts observing tabsLiveData with
 * this presenter as lifecycle owner, and each TabResult is routed to renderTabs. renderTabs caches
 * the controller chosen per tab in tabViews and swaps the container's view only when the selected
 * tab changes. resetPages wires tab clicks to the view model's selectTab through the current
 * binding.
 */
package unnamed

import ai.sync.calls.billing.ui.SubscriptionGate
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

class TabsPresenter(
    override val rootLayout: FloatingView,
    override val lifecycleRegistry: LifecycleRegistry,
    val duringCallViewModel: CallViewModelContract,
    noteViewModel: SearchContract2,
    tagsViewModel: BoardTagsViewModelContract,
    reminderViewModel: RemindersViewModel,
    taskViewModel: PositionSelector,
    titleViewModel: CombinedCallbacks,
    dueDateViewModel: CustomFieldsView,
    pickDateTimeNavigation: TimePickerLauncher,
    adapter: DueDateItemDelegate,
    limitsRouter: SubscriptionGate,
) : DuringCallPagerOwner {

    private val noteController =
        NoteController(rootLayout, noteViewModel, lifecycle, limitsRouter)

    private val tagsController =
        DuringCallTagsPresenter(rootLayout, tagsViewModel, lifecycle, limitsRouter)

    private val reminderController =
        DuringCallRemindController(rootLayout, reminderViewModel, lifecycle, limitsRouter)

    private val titleController =
        TaskTitleView(rootLayout, titleViewModel, lifecycle, limitsRouter)

    /**
     * Wraps the given delegate in a diff adapter that only the due date controller uses.
     */
    private val tabsAdapter = DelegatingDiffAdapter.Builder().addAdapter(adapter).build()
    private val dueDateController = DueDatePickerView(
        rootLayout, dueDateViewModel, lifecycle, tabsAdapter, pickDateTimeNavigation
    )

    /**
     * Needs titleController and dueDateController, so it must stay declared after them.
     */
    private val taskController =
        DuringCallTaskView(
            rootLayout, taskViewModel, duringCallViewModel, lifecycle, titleController, dueDateController
        )

    /**
     * Null until the first render, so the first bind always fills the container.
     */
    private var selectedTab: CallTab? = null
    /**
     * Values are nullable, so a tab can be cached with no controller.
     */
    private val tabViews = mutableMapOf<CallTab, BaseViewController<*>?>()

    private var position = 0

    override fun resetPages() {
        withCurrentBinding {
            bindTabSelectListener(it)
        }
    }

    override fun refreshAdapter() {
        // Observation follows this presenter's lifecycle, so updates stop when it is destroyed.
        duringCallViewModel.tabsLiveData.observe(this, Observer(::onTabsStateReceived))
    }

    override fun getPosition(): Int = position

    private fun bindTabSelectListener(binding: ViewBinding) {
        (binding as DuringCallTabsBinding).duringCallTabs.tabSelectListener = { onTabClicked(it) }
    }

    private fun onTabsStateReceived(state: TabResult) {
        renderTabs(state)
    }

    private fun onTabClicked(tabType: CallTab) {
        duringCallViewModel.selectTab(tabType)
        // Hides any open keyboard on each tab click.
        KeyboardHelper.hideKeyboard(rootLayout)
    }

    fun renderTabs(tabsState: TabResult) {
        val tabView = when {
            // containsKey is checked rather than a null result, so a tab cached as null is not
            // looked up again.
            tabViews.containsKey(tabsState.selectedTab) -> {
                tabViews[tabsState.selectedTab]
            }
            else -> {
                val tabContent = getTabContent(tabsState.selectedTab)
                tabViews[tabsState.selectedTab] = tabContent
                tabContent
            }
        }

        withCurrentBinding {
            bindTabContent(tabsState, tabView, it)
        }
    }

    fun getTabContent(tabType: CallTab): BaseViewController<*>? {
        return when (tabType) {
            CallTab.TAG -> tagsController
            CallTab.NOTE -> noteController
            CallTab.REMINDER -> reminderController
            CallTab.TASK -> taskController
            else -> {
                // Any other tab goes through unreachable(); if that returns, null is cached and no
                // content view is added.
                unreachable()
                null
            }
        }
    }

    private fun bindTabContent(tabsState: TabResult, tabView: BaseViewController<*>?, binding: ViewBinding) {
        // Rebinds from the root view rather than casting the binding.
        with(DuringCallTabsBinding.bind(binding.root)) {
            // Example: if NOTE stays selected, the container is left alone and only the tab strip
            // re-renders. A switch to TAG clears the container and adds the tags controller's
            // view.
            if (selectedTab != tabsState.selectedTab) {
                contentContainer.removeAllViews()
                tabView?.view?.let { contentContainer.addView(it) }
            }
            selectedTab = tabsState.selectedTab

            duringCallTabs.renderTabs(tabsState)
        }
    }
}
