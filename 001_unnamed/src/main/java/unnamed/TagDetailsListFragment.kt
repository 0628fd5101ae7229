/*
 * Shows the contacts of one tag as a fast-scrolling list, with a toolbar menu, tag and assignee
 * filters, a sort control and an empty state, and forwards user actions and dialog results to the
 * view model. onViewCreated builds the content adapter and wraps it in a composite adapter and
 * then a fast-scroll adapter. It also subscribes to the view model's LiveData and Rx streams, tied
 * to the view's lifecycle. The fast-scroll adapter, the scroller lookup and the scroller
 * visibility helper are built lazily for each view and recreated in onDestroyView, so they must
 * not be read before compositeAdapter is set. onStart hands the view model the permission helper
 * and the navigator, and onStop takes both back by passing null.
 */
package unnamed

import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import ai.sync.calls.common.fastscroll.FastScroller
import ai.sync.calls.import_csv.CsvImporter
import ai.sync.calls.ErrorLogger
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormetia.leader.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import by.kirich1409.viewbindingdelegate.viewBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class TagDetailsListFragment : BaseViewModelFragment<ContactsScreenModel>(), ConfirmDoNotShowDialog.ConfirmDoNotShowListener,
    ColumnPickerDialog.Listener, SendSmsInputDialogFragment.Listener, SortByDialogFragment.SortByListener, HasAndroidInjector {
    /**
     * Returned from androidInjector() so child fragments can be injected through this fragment.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var navigation: BusinessCardEditView

    @Inject
    lateinit var rxPermissions: RxPermissions

    @Inject
    lateinit var multiselectMemberNavigation: PickSeveralMemberDialogLauncher

    /**
     * Receives the move and select callbacks that onMoveRequested and onSelected pass on
     * unchanged.
     */
    @Inject
    lateinit var moveToListenerFragmentDelegate: ColumnPickerDialog.Listener

    @Inject
    lateinit var phoneNumberHelper: PhoneNumberHelper

    @Inject
    lateinit var taskViewStateAdapter: TaskViewStateAdapter

    /**
     * Writes its state into the saved Bundle, reads it back in onViewCreated, and handles each
     * value emitted by getItems.
     */
    @Inject
    lateinit var autoSaveFragmentDelegate: TagBoardAccountHandler

    /**
     * Restored from the same Bundle in onViewCreated and started with a tag-sourced request each
     * time getFilteredItems emits.
     */
    @Inject
    lateinit var sendFileDelegate: CsvImporter

    /**
     * Supplies tagUuid when the sort dialog is opened.
     */
    @Inject
    lateinit var args: ContactsScreenModel.Args

    override val layoutId: Int get() = R.layout.fragment_tag_details_list

    /**
     * Binds to the view already inflated from layoutId, so it is only readable while that view
     * exists.
     */
    val binding: TagsListBinding2 by viewBinding(ViewBindingFactory(), getNoOpHandler())

    /**
     * Cleared in onDestroyView along with the per-view state.
     */
    private val disposables = CompositeDisposable()

    /**
     * Alias for the inherited onDestroyViewDisposables set.
     */
    val viewDisposables: CompositeDisposable
        get() = onDestroyViewDisposables

    /**
     * Built on first read and kept until the view is destroyed; compositeAdapter must already be
     * assigned by then.
     */
    private var adapterLazy = lazyNone {
        FastScrollAdapter(compositeAdapter)
    }

    /**
     * Read by the RecyclerView, the selection manager and displayContacts; whichever read comes
     * first creates the adapter for the current view.
     */
    val listAdapter get() = adapterLazy.value


    /**
     * Looked up in the current view on first read, so the first read must come after the view
     * exists or requireView throws.
     */
    private var fastScrollerLazy = lazyNone {
        requireView().findViewById<FastScroller>(R.id.fast_scroller)
    }
    val fastScroller: FastScroller get() = fastScrollerLazy.value

    /**
     * Depends on fastScroller, so its first read also resolves the scroller.
     */
    private var scrollerDelegateLazy = lazyNone { FastScrollerVisibility(fastScroller) }

    val scrollerDelegate get() = scrollerDelegateLazy.value

    /**
     * A val that onDestroyView never resets, so one divider decoration, built from the first
     * context, is reused on every new view; the !! throws if the drawable cannot be loaded.
     */
    private val itemDecorationLazy = lazyNone {
        DividerItemDecoration(requireContext(), RecyclerView.VERTICAL).apply {
            setDrawable(requireContext().getDrawable(R.drawable.tag_details_list_divider)!!)
        }
    }

    /**
     * Assigned in onViewCreated before listAdapter is first read; listAdapter and
     * hasContactMismatch both throw UninitializedPropertyAccessException if they run earlier.
     */
    lateinit var compositeAdapter: DelegatingDiffAdapter

    /**
     * Created for each view in onViewCreated; its factories reach listAdapter and this adapter
     * itself through lambdas, so those values are read only when the lambdas run.
     */
    lateinit var tagListAdapter: ContactTagDetailsAdapter

    private val itemDecoration by itemDecorationLazy

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * Always reports the back press as handled and leaves the navigation to the view model.
     */
    override fun onBackPressed(): Boolean {
        viewModel.onBackPressed()
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.tag_details_list, menu)
        val item = menu.findItem(R.id.action_automatically_save)
        // Drops loading observers left by an earlier menu creation, so repeated calls don't stack
        // observers that hold stale menu items; observers owned by viewLifecycleOwner are not
        // affected.
        viewModel.getIsLoading().removeObservers(this)
        // While loading is true the item title reads cancel_autosave, otherwise
        // automatically_save; the safe call skips the update if the menu has no such item.
        viewModel.getIsLoading().observe(this, ObserverAdapter { isLoading ->
            item?.title =
                getLocalizedString(requireActivity(), if (isLoading) R.string.cancel_autosave else R.string.automatically_save)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is rebuilt with the next view, so its items are dropped here.
        listAdapter.clear()
        disposables.clear()
        // Fresh lazies give the next view a new adapter, scroller lookup and visibility helper
        // instead of ones bound to the destroyed view; listAdapter.clear above still used the old
        // adapter.
        adapterLazy = lazyNone { FastScrollAdapter(compositeAdapter) }
        fastScrollerLazy = lazyNone { requireView().findViewById<FastScroller>(R.id.fast_scroller) }
        scrollerDelegateLazy = lazyNone { FastScrollerVisibility(fastScroller) }
    }

    /**
     * Each menu id maps to one view-model call, and the superclass decides the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_automatically_save -> viewModel.toggleAutoSave()
            R.id.action_multiple_selection -> viewModel.requestPermissions()
            R.id.action_export_to_csv -> viewModel.refresh()
            R.id.action_import_from_csv -> viewModel.showAddTag()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Adds the auto-save delegate's state to the Bundle that onViewCreated hands back to
        // restoreState.
        autoSaveFragmentDelegate.saveState(outState)
    }

    override fun onStart() {
        super.onStart()

        // These are handed over only while the fragment is started; onStop passes null for both.
        viewModel.setHeader(rxPermissions)
        viewModel.navigate(navigation)
    }

    override fun onStop() {
        super.onStop()
        viewModel.setHeader(null)
        viewModel.navigate(null)
        // Cancels any visibility change that displayContacts scheduled and that has not yet run.
        scrollerDelegate.cancelPending()
    }


    /**
     * Created for each view in onViewCreated; clearSelection ends its action mode, so it must be
     * set before any observer calls clearSelection.
     */
    private lateinit var selectableDelegate: SelectionManager<RecyclerView.ViewHolder>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        setHasOptionsMenu(true)

        // The lambdas defer reading listAdapter, which cannot be built until compositeAdapter is
        // assigned a few lines below.
        val adapterProvider = { listAdapter }
        selectableDelegate = SelectionManager { listAdapter }

        // The constructor arguments refer to tagListAdapter itself only inside a lambda, which
        // works because the lambda runs after this assignment.
        tagListAdapter = ContactTagDetailsAdapter(
            phoneNumberHelper,
            taskViewStateAdapter,
            { adapterProvider() },
            SectionedDataFactory.create({ adapterProvider() }, { tagListAdapter }),
            viewModel,
            binding.toolbar,
            selectableDelegate
        )
        // From here on listAdapter can be read, because its lazy initializer wraps this composite
        // adapter.
        compositeAdapter = DelegatingDiffAdapter.Builder().addAdapter(tagListAdapter).build()

        // RecyclerView
        val recyclerView = binding.list
        // Disables splitting of touch events, so only one row receives a multi-touch gesture.
        recyclerView.setMotionEventSplittingEnabled(false)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = listAdapter
        recyclerView.addItemDecoration(itemDecoration)
        // Tells the RecyclerView that changes to its items don't change its own size, so it can
        // skip a full relayout.
        recyclerView.setHasFixedSize(true)

        val itemAnimator = DefaultItemAnimator()
        // A zero move duration makes reordered rows jump straight to their new positions.
        itemAnimator.moveDuration = 0
        recyclerView.itemAnimator = itemAnimator

        // FastScroller
        fastScroller.apply {
            // Starts invisible; scrollerDelegate decides whether to show it once contacts arrive.
            visibility = View.INVISIBLE
            isEnabled = true
            setBubbleEnabled(false)
        }
        listAdapter.attachFastScroller(fastScroller)

        binding.filterByAssignedView
            .apply {
                setOnClearListener {
                    viewModel.clearSelection()
                }
                setOnAssignListener {
                    multiselectMemberNavigation.showMemberPicker()
                }
            }

        // These Rx subscriptions are disposed with the view, like the LiveData observers below
        // that use viewLifecycleOwner.
        viewModel.observeSelectedIds().subscribeWithLogging(LogLevel.DEBUG, "selectedMembersObs", binding.filterByAssignedView::setAssigned).disposeOnDestroyView()

        viewModel.observeState()
            .subscribeWithLogging(LogLevel.DEBUG, " showAssigneeFilter ") { state ->
                binding.filterByAssignedView.updateInviteVisibility(state, true)
            }.disposeOnDestroyView()

        viewModel.getIsLoading().observe(viewLifecycleOwner) {
            binding.progressBar.animateVisibility(it)
        }

        // The empty observer keeps isProcessing active while the view exists.
        viewModel.isProcessing().observe(viewLifecycleOwner, ObserverAdapter {
        })

        viewModel.getTitle().observe(viewLifecycleOwner, ObserverAdapter {
            binding.toolbar.title = it
        })

        // Each new filter list ends any selection, then binds the change callback again and
        // applies the list.
        viewModel.getTagFilters().observe(viewLifecycleOwner, ObserverAdapter { filterList ->
            clearSelection()
            binding.tagsHorizontalFilterView.apply {
                onTagsChanged = { viewModel.setTags(it) }
                applyTagList(filterList)
            }
        })

        viewModel.getContactInfo().observe(viewLifecycleOwner, ObserverAdapter (::displayContacts))

        // Any router emission finishes the activity, whatever its value.
        viewModel.getRouter().observe(viewLifecycleOwner, ObserverAdapter {
            requireActivity().finish()
        })

        // Starting a search refreshes the content adapter's items; ending one ends the selection.
        viewModel.getIsSearching().observe(viewLifecycleOwner, ObserverAdapter { searching ->
            if (searching) {
                refreshTagList()
            } else {
                clearSelection()
            }
        })

        viewModel.getContactDetails().observe(viewLifecycleOwner, ObserverAdapter {
            clearSelection()
            ContactSheets.show(childFragmentManager, it)
        })
        // All four buttons call onRefreshClick, which only calls dismiss on the view model.
        binding.addTagButton.setSafeClickListener { onRefreshClick() }
        binding.emptyAddTagButton.setSafeClickListener { onRefreshClick() }
        binding.emptyView.binding.emptyViewRetry.setSafeClickListener { onRefreshClick() }
        binding.addFabButton.setSafeClickListener { onRefreshClick() }
        // Both delegates receive the same saved Bundle, which is null on first creation.
        autoSaveFragmentDelegate.restoreState(savedInstanceState)
        sendFileDelegate.restoreState(savedInstanceState)

        viewModel.getItems().observe(viewLifecycleOwner, ObserverAdapter {
            autoSaveFragmentDelegate.onTagClick(it)
        })
        viewModel.getFilteredItems().observe(viewLifecycleOwner, ObserverAdapter {
            sendFileDelegate.start(CsvImporter.Request(CsvImporter.Source.TAG, it.title))
        })

        // The bubble is enabled only when typeOf(sortType) is 0; the sort button is bound again on
        // each emission, so the dialog opens with the latest sort.
        viewModel.getSortType().observe(viewLifecycleOwner, ObserverAdapter { sortType ->
            fastScroller.setBubbleEnabled(TagUtils.typeOf(sortType) == 0)

            binding.sortView.setSafeClickListener {
                clearSelection()
                showMoveToDialog(args.tagUuid, sortType)
            }
        })
    }

    /**
     * Ends the selection action mode; it is called whenever contacts, filters, sort, search state
     * or contact details change, and before a bulk message is sent.
     */
    private fun clearSelection() {
        selectableDelegate.finishActionMode()
    }

    /**
     * With showEmpty, the empty view and its add button appear and the list, filters and sort are
     * hidden, and the method returns before the adapter or scroller is touched; otherwise it shows
     * the list views, and filterByAssignedView's visibility is left as it was.
     */
    fun displayContacts(contactsList: TagContactsList) {
        val binding = this.binding
        clearSelection()
        Logger.log(LogCategory.BOARD_TAG) { "displayContactsList contactsList.showEmpty:${contactsList.showEmpty}" }
        if (contactsList.showEmpty) {
            binding.emptyView.isVisible = true
            binding.emptyAddTagButton.isVisible = true
            binding.addTagButton.isGone = true
            binding.sortView.isGone = true
            binding.list.isGone = true
            binding.tagsHorizontalFilterView.isGone = true
            binding.filterByAssignedView.isGone = true
            return
        }
        binding.emptyView.isVisible = false
        binding.emptyAddTagButton.isVisible = false
        binding.addTagButton.isVisible = true
        binding.sortView.isVisible = true
        binding.list.isVisible = true
        binding.tagsHorizontalFilterView.isVisible = true
        // Computed before the diff, because once the diff is applied, item 0 of the adapter
        // already holds the new first contact.
        val hasMismatch = hasContactMismatch(contactsList)
        // Example: 9 contacts schedule the scroller hidden, while 10 or more schedule it shown.
        val shouldShowFastScroller =  contactsList.contacts.size >= 10
        scrollerDelegate.scheduleVisibility(shouldShowFastScroller)
        // The trailing block scrolls to the top after the next layout, but only when the first
        // contact changed and the new list is not empty.
        listAdapter.updateDataDiffing(contactsList.contacts) {
            if (hasMismatch && contactsList.contacts.isNotEmpty()) {
                // The first contact changed, so return to the top once the list is laid out
                binding.list.doOnLayout {
                    binding.list.scrollToPosition(0)
                }
            }
        }
    }

    /**
     * Compares the uuid of the first incoming contact with that of the first row on screen; shown
     * A and incoming B gives true, while an empty side or a first row that is not a
     * TagContactListItem gives false.
     */
    fun hasContactMismatch(tagContactsList: TagContactsList): Boolean {
        val currentContact = tagContactsList.contacts.firstOrNull()?.contactUuid
        val previousContact =
            if (compositeAdapter.itemCount > 0) (compositeAdapter.getItem(0) as? TagContactListItem)?.contactUuid else null
        return previousContact != null && currentContact != null && previousContact != currentContact
    }

    private fun refreshTagList() {
        tagListAdapter.refreshItems()
    }

    fun onRefreshClick() {
        viewModel.dismiss()
    }


    fun onShareContact(shareContact: ShareContact) {
        ErrorLogger.log("TagDetailsListFragment", "onShare: $shareContact")
        viewModel.onContactShared(shareContact)
    }

    fun onShareContacts(shareContacts: List<ShareContact>) {
        ErrorLogger.log("TagDetailsListFragment", "onShare: $shareContacts")
        viewModel.onContactsShared(shareContacts)
    }

    /**
     * Ends the selection, then passes the receivers, body and type to the view model unchanged.
     */
    override fun onMessageSubmitted(dialog: DialogFragment, receivers: List<SmsReceiver>, messageBody: String, messageType: MessageType) {
        clearSelection()
        viewModel.sendBulkMessage(receivers, messageBody, messageType)
    }

    override fun onContactMoved(contacts: MoveToContact, tag: ParcelableTitled?) {
        // Calls the interface's default implementation, not moveToListenerFragmentDelegate;
        // onArchiveSelected below does the same.
        super<ColumnPickerDialog.Listener>.onContactMoved(contacts, tag)
    }

    override fun onDialogCancelled(dialog: DialogFragment) {
    }

    /**
     * Passes the confirmed flag through for all uuids at once; onConfirmSingle does the same for
     * one contact.
     */
    override fun onConfirmMultiple(dialog: DialogFragment, contactUuids: List<String>, confirmed: Boolean) {
        viewModel.hideContacts(contactUuids, confirmed)
    }

    override fun onConfirmSingle(dialog: DialogFragment, contactUuid: String, confirmed: Boolean) {
        viewModel.setDoNotShowAgain(contactUuid, confirmed)
    }

    /**
     * Opens SortByDialogFragment for boardUuid with TagUtils.typeOf(state) preselected.
     */
    fun showMoveToDialog(boardUuid: String, state: SortType) {
        SortByDialogFragment.show(childFragmentManager, boardUuid, TagUtils.typeOf(state))
    }

    override fun onDialogDismissed(dialog: DialogFragment) {
    }

    override fun onArchiveSelected(contacts: List<MoveToContact>, tagName: String?) {
        super<ColumnPickerDialog.Listener>.onArchiveSelected(contacts, tagName)
    }

    /**
     * The dialog's option type is turned back into a sorting with TagUtils.sortingOf before the
     * view model applies it to boardId.
     */
    override fun onSortChanged(dialog: DialogFragment, boardId: String, sortType: SortOption) {
        clearSelection()
        viewModel.sortBy(boardId, TagUtils.sortingOf(sortType.type))
    }

    override fun onMoveRequested(
        dialog: DialogFragment,
        contact: MoveToContact,
        sourceBoard: ParcelableTitled?,
        sourceColumn: Int,
        targetBoard: ParcelableTitled
    ) {
        // Forwarded unchanged to the injected listener, as is onSelected below.
        moveToListenerFragmentDelegate.onMoveRequested(
            dialog,
            contact,
            sourceBoard,
            sourceColumn,
            targetBoard
        )
    }

    override fun onSelected(
        dialog: DialogFragment?,
        contacts: List<MoveToContact>,
        sourceBoard: ParcelableTitled?,
        sourceColumn: Int,
        targetBoard: ParcelableTitled,
        targetTabBoard: TeamMember?,
        targetColumnMode: String?
    ) {
        moveToListenerFragmentDelegate.onSelected(
            dialog,
            contacts,
            sourceBoard,
            sourceColumn,
            targetBoard,
            targetTabBoard,
            targetColumnMode
        )
    }

    companion object {
    }

    /**
     * Used by the binding delegate; because it binds to requireView, reading the binding without a
     * view throws.
     */
    internal class ViewBindingFactory: Function1<Fragment, TagsListBinding2> {
        override fun invoke(fragment: Fragment): TagsListBinding2 =
            TagsListBinding2.bind(fragment.requireView())
    }
}
