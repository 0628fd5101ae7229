/*
 * Shows a feed of calls in a RecyclerView and keeps it in step with FeedViewModel. The list uses
 * one delegating diff adapter with a delegate per item kind: calls, date headers, two permission
 * prompts, loading and divider. LiveData observers registered in onViewCreated push screen state,
 * list contents, paging flags and one-shot events into the views. Sort choices, menu items and
 * dialog callbacks go back to the view model or to injected navigators. Navigation and permissions
 * are handed to the view model only between onStart and onStop, and a scroll relay is attached
 * only between onResume and onPause.
 */
package ai.sync.calls.calls.feed

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tormetia.leader.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import unnamed.BaseSearchFragment
import unnamed.NavigationDelegate
import unnamed.CallFeedInfoDelegate
import unnamed.CallInfoArgs
import unnamed.ColumnPickerDialog
import unnamed.ConfirmDoNotShowDialog
import unnamed.ContactSheets
import unnamed.DateHeaderAdapterDelegate
import unnamed.DateRangeFilter
import unnamed.DelegatingDiffAdapter
import unnamed.DialogUtils
import unnamed.DividerItemDelegate2
import unnamed.BoardItem
import unnamed.ContactNavigator2
import unnamed.FileContextMenu
import unnamed.FragmentFeedBinding
import unnamed.DialogLauncher
import unnamed.GiveCallLogPermissionItem
import unnamed.GiveContactsPermissionItem
import unnamed.LoadingItemDelegate
import unnamed.ContactActionRouter2
import unnamed.DrawerOpener
import unnamed.MoveToContact
import unnamed.ParcelableTitled
import unnamed.TeamMember
import unnamed.MessageType
import unnamed.ContactsViewState
import unnamed.SmsReceiver
import unnamed.RecyclerScrollListener
import unnamed.RelativeDateFormatter
import unnamed.SectionedData
import unnamed.BindingListAdapter
import unnamed.SendSmsInputDialogFragment
import unnamed.ShareContact
import unnamed.SortMenu
import unnamed.StickyHeaderDecoration
import unnamed.TagLimiter
import unnamed.TaskViewStateAdapter
import unnamed.VisibilityAnimator
import unnamed.bindSearchToolbar
import unnamed.getNoOpHandler
import by.kirich1409.viewbindingdelegate.viewBinding
import unnamed.RxPermissions
import unnamed.FragmentInjector
import unnamed.isRtl
import unnamed.lazyNone
import unnamed.setVisible
import unnamed.showToastResource
import unnamed.slideDownBottomNav
import unnamed.slideUpBottomNav

/**
 * Implements the confirm, column-picker and SMS dialog listener interfaces so those dialogs can
 * report their results back to this fragment.
 */
class FeedFragment : BaseSearchFragment<FeedViewModel>(), ConfirmDoNotShowDialog.ConfirmDoNotShowListener,
    ColumnPickerDialog.Listener, SendSmsInputDialogFragment.Listener {

    /**
     * When the host activity's current fragment implements this, onResume relays every scroll
     * event of the feed list to it, passing this fragment along.
     */
    interface ScrollCallback : RecyclerScrollListener
    /**
     * Receives the same flag that onFabVisibilityChanged gets, after the bottom navigation and FAB
     * animations have been started.
     */
    interface ActiveStateListener {
        fun onActiveChanged(active: Boolean)
    }

    /**
     * Both sortFragment and activeStateListener are resolved through this on every access, so each
     * is null when the activity does not implement it or its current fragment lacks the matching
     * interface.
     */
    interface FragmentHost {
        val currentFragment: Fragment?
    }

    /**
     * Binds the fragment's existing root from requireView, so the binding can only be used while
     * the view exists.
     */
    private val binding: FragmentFeedBinding by viewBinding(
        { fragment: Fragment -> FragmentFeedBinding.bind(fragment.requireView()) },
        getNoOpHandler()
    )

    override val layoutId = R.layout.fragment_feed

    /**
     * Looked up from the activity on every access; null when the activity layout has no view with
     * this id.
     */
    private val bottomNavigation: BottomNavigationView?
        get() = requireActivity().findViewById(R.id.bottom_navigation_panel)
    private val actionButton: FloatingActionButton?
        get() = requireActivity().findViewById(R.id.actionButton)

    /**
     * Assigned in onViewCreated after the call delegate is created, which is why that delegate
     * receives a lambda that reads this field later instead of the value itself.
     */
    lateinit var feedAdapter: DelegatingDiffAdapter
    @Inject lateinit var activityNavigation: ContactActionRouter2
    @Inject lateinit var feedNavigation: ContactNavigator2
    @Inject lateinit var boardNavigation: NavigationDelegate
    @Inject lateinit var mainNavigation: DrawerOpener
    @Inject lateinit var fragmentNavigation: DialogLauncher
    @Inject lateinit var tagsUtils: TagLimiter
    @Inject lateinit var sinceTimeHelper: RelativeDateFormatter
    @Inject lateinit var taskViewStateAdapter: TaskViewStateAdapter
    /**
     * Every move and archive callback from the column picker is forwarded unchanged to this
     * injected listener.
     */
    @Inject lateinit var moveToListenerFragmentDelegate: ColumnPickerDialog.Listener
    private lateinit var callInfoDelegateAdapter: CallFeedInfoDelegate
    private lateinit var dateDelegateAdapter: DateHeaderAdapterDelegate
    private lateinit var loadingDelegateAdapter: LoadingItemDelegate
    private lateinit var permissionDividerAdapter: DividerItemDelegate2
    private lateinit var giveCallLogPermissionDelegateAdapter: GiveCallLogPermissionItem
    private lateinit var giveContactsPermissionDelegateAdapter: GiveContactsPermissionItem
    @Inject lateinit var rxPermissions: RxPermissions
    private lateinit var feedLayoutManager: LinearLayoutManager
    /**
     * Built on first access in onViewCreated, when requireContext is available.
     */
    private val dividerDecoration by lazyNone { createDividerDecoration() }

    private val stickyHeaderDecoration by lazyNone { createStickyHeaderDecoration() }

    /**
     * Falls back to Today while the view model's sort LiveData holds no value yet.
     */
    private val currentSort get() = viewModel.sortOption().value ?: DateRangeFilter.Today

    private val incomingLabel: String get() = getString(R.string.text_sort_incoming_calls)
    private val missedLabel: String get() = getString(R.string.text_sort_missed_calls)
    private val outgoingLabel: String get() = getString(R.string.text_sort_outgoing_calls)
    private val sortFragment: ScrollCallback? get() = (activity as? FragmentHost)?.currentFragment as? ScrollCallback

    private val activeStateListener: ActiveStateListener?
        get() = (activity as? FragmentHost)?.currentFragment as? ActiveStateListener

    /**
     * Runs at the start of most user actions and view model events so the call delegate's
     * selection mode does not outlive a list change or menu action; needs callInfoDelegateAdapter,
     * so only valid after onViewCreated.
     */
    private fun clearCallInfoSelection() {
        callInfoDelegateAdapter.exitSelectionMode()
    }

    /**
     * Wraps whatever FAB the activity currently has in a new VisibilityAnimator on each call; null
     * when there is no FAB.
     */
    private fun createFabHelper() = actionButton?.let { VisibilityAnimator(it) }

    /**
     * Returns the context's isRtl value; the sticky header uses it to pick the date layout.
     */
    private fun isTabletLayout() = requireContext().isRtl

    override fun onMessageSubmitted(
        dialog: DialogFragment,
        receivers: List<SmsReceiver>,
        text: String,
        type: MessageType
    ) {
        viewModel.sendSms(receivers, text, type)
    }

    override fun onDialogCancelled(dialog: DialogFragment) {
        // No-op
    }

    override fun onDialogDismissed(dialog: DialogFragment) {
        // No-op
    }

    /**
     * The four MoveTo callbacks below add no logic of their own and only delegate to
     * moveToListenerFragmentDelegate.
     */
    override fun onArchiveSelected(contacts: List<MoveToContact>, removeColumnId: String?) {
        moveToListenerFragmentDelegate.onArchiveSelected(contacts, removeColumnId)
    }

    override fun onContactMoved(contact: MoveToContact, from: ParcelableTitled?) {
        moveToListenerFragmentDelegate.onContactMoved(contact, from)
    }

    override fun onMoveRequested(
        dialog: DialogFragment,
        contact: MoveToContact,
        from: ParcelableTitled?,
        fromRow: Int,
        to: ParcelableTitled
    ) {
        moveToListenerFragmentDelegate.onMoveRequested(dialog, contact, from, fromRow, to)
    }

    override fun onSelected(
        dialog: DialogFragment?, contacts: List<MoveToContact>, from: ParcelableTitled?, fromRow: Int,
        to: ParcelableTitled, assignTo: TeamMember?, removeColumnId: String?
    ) {
        moveToListenerFragmentDelegate.onSelected(dialog, contacts, from, fromRow, to, assignTo, removeColumnId)
    }

    /**
     * Public entry point: clears any selection and hands the board navigation to the view model
     * again, as onResume does.
     */
    fun refresh() {
        clearCallInfoSelection()
        viewModel.attachBoardNavigation(boardNavigation)
    }

    fun onShareContact(shareContact: ShareContact) {
        viewModel.shareContact(shareContact)
    }

    fun onShareContacts(shareContacts: List<ShareContact>) {
        viewModel.shareContacts(shareContacts)
    }

    /**
     * Undoes onResume: refreshes contact actions, pauses the view model, detaches the scroll relay
     * and drops the selection. The field keeps the old listener reference; the next onResume
     * overwrites it only when a ScrollCallback is found.
     */
    override fun onPause() {
        super.onPause()
        viewModel.contactActions?.refresh()
        viewModel.onPause()
        scrollListener?.let { binding.list.removeOnScrollListener(it) }
        clearCallInfoSelection()
    }

    /**
     * Reports the first visible position before the scroll relay exists. The relay is created only
     * when the host's current fragment is a ScrollCallback, and each event carries this fragment
     * as the source.
     */
    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        updateFirstVisiblePosition()
        viewModel.attachBoardNavigation(boardNavigation)
        sortFragment?.let { scrollCallback ->
            scrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    scrollCallback.onScrollStateChanged(this@FeedFragment, recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    scrollCallback.onScrolled(this@FeedFragment, recyclerView, dx, dy)
                }
            }
            // Non-null here because it was assigned by the statement just above.
            binding.list.addOnScrollListener(scrollListener!!)
        }
    }

    /**
     * The view model receives navigation and permissions only while the fragment is started;
     * onStop sets both back to null.
     */
    override fun onStart() {
        super.onStart()
        viewModel.setNavigation(feedNavigation)
        viewModel.setPermissions(rxPermissions)
    }

    override fun onStop() {
        super.onStop()
        viewModel.setNavigation(null)
        viewModel.setPermissions(null)
    }

    private var scrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Order matters: injection first, because setupSearch and the call delegate read injected
     * fields. Next come the delegates, then the adapter that combines them, then the list setup.
     * Observers are registered last, once the adapter they feed exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentInjector.inject(this)
        setupSearch()
        dateDelegateAdapter = DateHeaderAdapterDelegate()
        loadingDelegateAdapter = LoadingItemDelegate()
        permissionDividerAdapter = DividerItemDelegate2()
        giveCallLogPermissionDelegateAdapter = GiveCallLogPermissionItem()
        giveContactsPermissionDelegateAdapter = GiveContactsPermissionItem()
        // The SectionedData view reports header positions as those owned by the call delegate and
        // footer positions as every adapter position. getData casts the item, so callers must pass
        // a position that holds a CallItem. The first argument defers reading feedAdapter until it
        // has been built below.
        callInfoDelegateAdapter = CallFeedInfoDelegate(
            { feedAdapter },
            object : SectionedData<BoardItem.CallItem> {
                override fun getHeaderPositions(): List<Int> =
                    feedAdapter.getPositionsForAdapter(callInfoDelegateAdapter)

                override fun getFooterPositions(): List<Int> = feedAdapter.getAllPositions()

                override fun getData(position: Int): BoardItem.CallItem =
                    feedAdapter.getItem(position) as BoardItem.CallItem
            },
            viewModel,
            binding.searchToolbarView,
            tagsUtils,
            sinceTimeHelper,
            taskViewStateAdapter
        )
        // Contact taps open call info, call taps go to onCall, and menu items go to onMenuClick.
        callInfoDelegateAdapter.setContactHandler(viewModel::openCallInfo)

        callInfoDelegateAdapter.setCallHandler(viewModel::onCall)
        callInfoDelegateAdapter.setMenuHandler(::onMenuClick)
        // Six delegates are registered; the adapter routes each item to one of them, and the
        // sticky header relies on it through getAdapterForPosition.
        feedAdapter = DelegatingDiffAdapter.Builder()
            .addAdapter(callInfoDelegateAdapter)
            .addAdapter(dateDelegateAdapter)
            .addAdapter(giveCallLogPermissionDelegateAdapter)
            .addAdapter(giveContactsPermissionDelegateAdapter)
            .addAdapter(loadingDelegateAdapter)
            .addAdapter(permissionDividerAdapter)
            .build()

        binding.list.bringToFront()
        feedLayoutManager = LinearLayoutManager(view.context)
        binding.list.apply {
            layoutManager = feedLayoutManager
            adapter = feedAdapter
            addItemDecoration(stickyHeaderDecoration)
            addItemDecoration(dividerDecoration)
        }

        // Only full data changes (onChanged) clear the sticky header cache; range notifications
        // leave it as is.
        feedAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                stickyHeaderDecoration.clearCache()
            }
        })

        binding.list.offset = 30

        observeViewModel(binding)
        setupListeners()
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they stop with the view and are registered
     * anew with each new view.
     */
    private fun observeViewModel(view: FragmentFeedBinding) {
        viewModel.screenState().observe(viewLifecycleOwner) { updateEmptyState(it) }
        viewModel.viewsVisibility().observe(viewLifecycleOwner) { updateViewsVisibility(it) }
        viewModel.listState().observe(viewLifecycleOwner) { onFeedChanged(it) }
        viewModel.screenFlags().observe(viewLifecycleOwner) { updateLoadingState(it) }
        viewModel.callInfoArgs().observe(viewLifecycleOwner) { openAssignmentDialog(it) }
        viewModel.actionCompleted().observe(viewLifecycleOwner) { onActionCompleted() }
        viewModel.doneAndRefresh().observe(viewLifecycleOwner) { onDoneAndRefresh() }
        viewModel.reloadRequests().observe(viewLifecycleOwner) { onReloadRequested() }
        viewModel.updateRequests().observe(viewLifecycleOwner) { onUpdateRequested() }
        viewModel.refreshDone().observe(viewLifecycleOwner) { onRefreshDone() }
        viewModel.sortOption().observe(viewLifecycleOwner) { updateSortLabel(it) }
        viewModel.scrollToTopRequests().observe(viewLifecycleOwner) { scrollToTop() }
        viewModel.fabVisibility().observe(viewLifecycleOwner) { onFabVisibilityChanged(it) }
        viewModel.filterDialogRequests().observe(viewLifecycleOwner) { showFilterDialog(it) }
    }

    /**
     * Paging is driven by the list's start and end listeners from setupListeners; the view model
     * loads the previous or next page.
     */
    private fun onStartPageRequested() {
        viewModel.loadPreviousPage()
    }

    private fun onMoreClicked() {
        clearCallInfoSelection()
        showMoreMenu()
    }

    private fun scrollToTop() {
        clearCallInfoSelection()
        binding.list.scrollToPosition(0)
    }

    private fun onEndOfPageReached() {
        viewModel.loadNextPage()
    }

    private fun showFilterDialog(it: ContactsViewState) {
        clearCallInfoSelection()
        ContactSheets.show(childFragmentManager, it)
    }

    /**
     * Copies the four paging flags onto the list, which uses them together with its start and end
     * page listeners.
     */
    private fun updateLoadingState(flags: FeedViewModel.ScreenFlags) {
        binding.list.apply {
            isStartLoading = flags.startLoading
            isEndLoading = flags.endLoading
            isStartReached = flags.startReached
            isEndReached = flags.endReached
        }
    }

    /**
     * With replace set, the items are swapped in whole; otherwise the adapter diffs them against
     * the current list. The list is hidden when there are no items, and updateEmptyState decides
     * which empty view shows.
     */
    private fun onFeedChanged(state: FeedViewModel.ListStateData) {
        clearCallInfoSelection()
        binding.list.setVisible(state.items.isNotEmpty())
        if (state.replace) {
            feedAdapter.setItems(state.items)
        } else {
            feedAdapter.updateDataDiffing(state.items)
        }
    }

    /**
     * With visible false, the bottom navigation slides down and the FAB is shown once that
     * finishes. With true, the FAB hides first and the navigation slides up afterwards. The
     * listener is then told the raw flag either way.
     */
    private fun onFabVisibilityChanged(visible: Boolean) {
        if (!visible) {
            bottomNavigation?.slideDownBottomNav { createFabHelper()?.show() }
        } else {
            createFabHelper()?.hide { bottomNavigation?.let { slideUpBottomNav(it) } }
        }
        activeStateListener?.onActiveChanged(visible)
    }

    /**
     * FEED shows the general empty view, SORT shows the sort-specific one, and NONE hides both;
     * the list's own visibility is set in onFeedChanged.
     */
    private fun updateEmptyState(state: FeedViewModel.ScreenState) {
        when (state) {
            FeedViewModel.ScreenState.FEED -> {
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyViewSort.visibility = View.GONE
            }
            FeedViewModel.ScreenState.SORT -> {
                binding.emptyView.visibility = View.GONE
                binding.emptyViewSort.visibility = View.VISIBLE
            }
            FeedViewModel.ScreenState.NONE -> {
                binding.emptyView.visibility = View.GONE
                binding.emptyViewSort.visibility = View.GONE
            }
        }
    }

    /**
     * Also stores the current filter on the call delegate as actionsListener, so the delegate
     * works with the active range.
     */
    private fun updateSortLabel(sort: DateRangeFilter) {
        clearCallInfoSelection()
        callInfoDelegateAdapter.actionsListener = sort
        binding.textSort.text = getSortLabel(sort)
    }

    private fun updateViewsVisibility(visible: Boolean) {
        binding.viewSort.setVisible(visible)
        binding.viewMore.setVisible(visible)
    }

    /**
     * The update, reload, refresh-done, done-and-refresh and action-completed handlers all clear
     * the selection and report the first visible position; the last two also show a done toast.
     */
    private fun onUpdateRequested() {
        clearCallInfoSelection()
        updateFirstVisiblePosition()
    }

    private fun onDoneAndRefresh() {
        clearCallInfoSelection()
        updateFirstVisiblePosition()
        requireActivity().showToastResource(R.string.done)
    }

    private fun onReloadRequested() {
        clearCallInfoSelection()
        updateFirstVisiblePosition()
    }

    private fun onRefreshDone() {
        clearCallInfoSelection()
        updateFirstVisiblePosition()
    }

    private fun onActionCompleted() {
        clearCallInfoSelection()
        updateFirstVisiblePosition()
        requireActivity().showToastResource(R.string.done)
    }

    /**
     * Opens call details for the event's call, contact and phone, passing the workspace id by
     * name.
     */
    private fun openAssignmentDialog(args: CallInfoArgs) {
        activityNavigation.openCallDetails(
            args.callUuid,
            args.contactUuid,
            args.phone,
            contactWorkspaceId = args.contactWorkspaceId
        )
    }

    /**
     * The non-null assertion throws if the feed_divider drawable cannot be loaded.
     */
    private fun createDividerDecoration() = DividerItemDecoration(
        requireContext(),
        DividerItemDecoration.VERTICAL
    ).apply {
        setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.feed_divider)!!)
    }

    private fun createStickyHeaderDecoration() =
        StickyHeaderDecoration(object : StickyHeaderDecoration.StickyHeaderCallback {
            override fun bindHeader(header: View, headerPosition: Int) {
                // Binds the header view through the date delegate with a no-op holder callback. It
                // returns without binding when the position is not owned by that delegate or does
                // not hold a DateItem.
                val delegate = feedAdapter.getAdapterForPosition(headerPosition) as? DateHeaderAdapterDelegate ?: return
                val item = feedAdapter.getItem(headerPosition) as? BoardItem.DateItem ?: return
                val itemBinding = delegate.bindingFactory(header)
                delegate.onBind(headerPosition, item, BindingListAdapter.BindingViewHolder(itemBinding) {})
            }

            // Walks back to the nearest date header at or above the given position.
            override fun getHeaderPosition(position: Int): Int {
                // Example with items [Date, Call, Call] and position 2: checks 2, then 1, then 0
                // and returns 0. With no date header above the start position, the loop ends after
                // index 0 and returns -1.
                var current = position
                do {
                    if (isHeaderPosition(current)) return current
                } while (--current >= 0)
                return -1
            }

            // The non-negative check lets getHeaderPosition pass -1 without indexing the adapter.
            override fun isHeaderPosition(itemPosition: Int): Boolean =
                itemPosition >= 0 && feedAdapter.getItem(itemPosition) is BoardItem.DateItem

            // Uses the RTL date layout when isTabletLayout is true, otherwise the standard one.
            override fun getHeaderLayoutId(headerPosition: Int): Int = if (isTabletLayout()) {
                R.layout.item_date_rtl
            } else {
                R.layout.item_date
            }
        }).apply {
            translateHeader = true
        }

    /**
     * Wires paging to the list's end and start listeners and wires the more and sort buttons.
     */
    private fun setupListeners() {
        binding.apply {
            list.onEndPageListener = { onEndOfPageReached() }
            list.onStartPageListener = { onStartPageRequested() }
            viewMore.setOnClickListener { onMoreClicked() }
            viewSort.setupSortButton()
        }
    }

    private fun View.setupSortButton() = setOnClickListener { showSortMenu(this) }

    private fun setupSearch() = binding.searchToolbarView.bindSearchToolbar(
        this, mainNavigation, mainViewModel
    )

    /**
     * A new menu is built on each tap. Choosing an item unchecks everything, checks the chosen id
     * and applies it. Before showing, the item that matches the current filter is checked;
     * ThisYear leaves none checked.
     */
    private fun showSortMenu(anchor: View) {
        clearCallInfoSelection()
        val sortMenu = SortMenu(
            requireContext(),
            R.layout.layout_menu_feed_sort
        ).apply {
            setOnItemSelected {
                uncheckAll()
                checkItem(it)
                applySortOption(it)
            }

            when (currentSort) {
                DateRangeFilter.Today -> checkItem(R.id.menu_aggregated)
                DateRangeFilter.AllTime -> checkItem(R.id.menu_call_history)
                is DateRangeFilter.CustomRange -> checkItem(R.id.sort_dates)
                is DateRangeFilter.ThisMonth -> checkItem(R.id.sort_missed)
                is DateRangeFilter.LastMonth -> checkItem(R.id.sort_outgoing)
                is DateRangeFilter.ThisWeek -> checkItem(R.id.sort_incoming)
                is DateRangeFilter.ThisYear -> uncheckAll()
            }
        }
        sortMenu.showAsDropDown(anchor)
    }

    /**
     * Most ids set a filter directly. sort_dates instead opens a date range picker whose result
     * arrives in onDateRangeSelected, and unknown ids are ignored.
     */
    private fun applySortOption(id: Int) = when (id) {
        R.id.menu_aggregated -> viewModel.setSortOption(DateRangeFilter.Today)
        R.id.menu_call_history -> viewModel.setSortOption(DateRangeFilter.AllTime)
        R.id.sort_dates -> fragmentNavigation.showDateRangePicker(::onDateRangeSelected)
        R.id.sort_missed -> viewModel.setSortOption(DateRangeFilter.ThisMonth)
        R.id.sort_outgoing -> viewModel.setSortOption(DateRangeFilter.LastMonth)
        R.id.sort_incoming -> viewModel.setSortOption(DateRangeFilter.ThisWeek)
        else -> {}
    }

    /**
     * Both ends are required; if either date is null, the function returns and the current sort
     * stays.
     */
    private fun onDateRangeSelected(start: Date?, end: Date?) {
        viewModel.setSortOption(DateRangeFilter.CustomRange(start ?: return, end ?: return))
    }

    /**
     * The more menu has a single multiple-selection item, shown below the more button.
     */
    private fun showMoreMenu() {
        val moreMenu = FileContextMenu(
            requireContext(),
            R.layout.layout_menu_more
        ).apply {
            addItem(R.id.menu_multiple_selection) { enterMultipleSelection() }
        }
        moreMenu.showAsDropDown(binding.viewMore)
    }

    private fun enterMultipleSelection() {
        callInfoDelegateAdapter.deselectAll()
    }

    /**
     * A custom range reads as "start - end" through dateFormat, for example "Mar, 05 - Mar, 12" in
     * an English locale. ThisYear yields null, which leaves the sort text empty.
     */
    private fun getSortLabel(t: DateRangeFilter): String? = when (t) {
        is DateRangeFilter.CustomRange -> {
            String.format("%s - %s", formatDate(t.start), formatDate(t.end))
        }
        DateRangeFilter.AllTime -> getString(R.string.call_history)
        is DateRangeFilter.LastMonth -> outgoingLabel
        is DateRangeFilter.ThisMonth -> missedLabel
        is DateRangeFilter.ThisWeek -> incomingLabel
        is DateRangeFilter.ThisYear -> null
        DateRangeFilter.Today -> getString(R.string.text_last_activity)
    }

    /**
     * Uses the default locale from the time the fragment instance was created.
     */
    private val dateFormat = SimpleDateFormat("MMM, dd", Locale.getDefault())

    private fun formatDate(date: Date): String = dateFormat.format(date)

    /**
     * findFirstVisibleItemPosition gives RecyclerView.NO_POSITION (-1) when no item is visible,
     * and that value is passed on unchanged.
     */
    private fun updateFirstVisiblePosition() {
        val position = feedLayoutManager.findFirstVisibleItemPosition()
        viewModel.updateFirstVisiblePosition(position)
    }

    /**
     * Both confirm callbacks forward the contact ids and the do-not-show-again choice to the view
     * model and ignore the dialog.
     */
    override fun onConfirmSingle(
        dialog: DialogFragment,
        contactUuid: String,
        doNotShowThisAgain: Boolean
    ) = viewModel.setDoNotShowContact(contactUuid, doNotShowThisAgain)

    override fun onConfirmMultiple(
        dialog: DialogFragment,
        contactUuids: List<String>,
        doNotShowThisAgain: Boolean
    ) = viewModel.setDoNotShowContacts(contactUuids, doNotShowThisAgain)

    /**
     * Always returns true, so every menu click counts as handled, including ids not listed here.
     * Most actions use the uuid argument, while the proposal uses the item's contactUuid and
     * archive uses the item's uuid. Archiving runs only after the confirmation dialog's callback.
     */
    private fun onMenuClick(
        position: Int,
        menuItemId: Int,
        uuid: String,
        selectedItem: BoardItem.CallItem
    ): Boolean {
        clearCallInfoSelection()
        when (menuItemId) {
            R.id.menu_edit_contact -> viewModel.editContact(uuid)
            // The item's do-not-show flag chooses between hiding and showing the contact.
            R.id.menu_do_not_show_contact -> if (!selectedItem.isDoNotShowContact) {
                viewModel.hideContact(uuid)
            } else {
                viewModel.showContact(uuid)
            }
            R.id.menu_add_task -> viewModel.addTask(uuid)
            R.id.menu_add_note -> viewModel.addNote(uuid)
            R.id.menu_proposal -> activityNavigation.createPriceProposal(selectedItem.contactUuid)
            R.id.menu_business_card -> viewModel.createBusinessCard(uuid)
            R.id.menu_archive -> DialogUtils.showArchiveConfirmation(requireContext()) {
                viewModel.archiveCall(selectedItem.uuid)
            }
        }
        return true
    }

    companion object
}
