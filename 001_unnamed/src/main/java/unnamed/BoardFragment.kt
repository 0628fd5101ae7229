/*
 * Hosts a drag-and-drop contact board with up to four kinds of column: a first column built by
 * createCallColumn, an optional proposal column, one column per board column from the view model,
 * and a trailing header-only add-column button. The view model drives it through LiveData and Rx
 * streams, all subscribed in onViewCreated. Most handlers stop any drag and end action modes
 * before redrawing through displayBoard or displayProposals. columnAdapters mirrors the contact
 * columns in view-model order, and view-model indices map to board view indices through a shift
 * that depends on the proposal column. Dialog callbacks are forwarded to the view model or to
 * helper objects built lazily around this fragment.
 */
package unnamed

import ai.sync.calls.import_csv.CsvImporter
import ai.sync.calls.logging.AppLogger
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tormetia.leader.R
import com.woxthebox.draglistview.BoardView
import com.woxthebox.draglistview.LinearLayoutManagerWrapper
import com.woxthebox.draglistview.SelectableDragItemAdapter
import com.woxthebox.draglistview.addHeaderOnly
import com.woxthebox.draglistview.currentAdapters
import com.woxthebox.draglistview.isDragging
import com.woxthebox.draglistview.isLastColumnIsHeaderOnly
import com.woxthebox.draglistview.removeNewColumnBtn
import com.woxthebox.draglistview.setScrollingEnabled
import com.woxthebox.draglistview.disableReorderWhenDraggingForColumn
import com.woxthebox.draglistview.release
import com.woxthebox.draglistview.setBoardLayout
import com.woxthebox.draglistview.setMinimalColumnHeight
import com.woxthebox.draglistview.stopDragging
import com.woxthebox.draglistview.setRemovableBoardListener
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Observables
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.subjects.PublishSubject
import javax.inject.Inject

/**
 * Implements several dialog listener interfaces so that dialogs shown through childFragmentManager
 * report back here; most of these callbacks only forward their arguments.
 */
class BoardFragment : MainViewModelFragment<BoardViewModel>(),
    ConfirmDoNotShowDialog.ConfirmDoNotShowListener,
    ColumnPickerDialog.Listener,
    ContactActionDialog.Listener,
    SortByDialogFragment.SortByListener,
    SendSmsInputDialogFragment.Listener,
    AttachSourceDialog.Listener,
    AndroidInjectorHost {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var tagsUtils: TagLimiter

    @Inject
    lateinit var boardTimeFormatter: RelativeDateFormatter2

    @Inject
    lateinit var taskViewStateAdapter: TaskViewStateAdapter

    @Inject
    lateinit var callListRepository: CallListRepository

    @Inject
    lateinit var navigation: NavigationDelegate

    @Inject
    lateinit var mainNavigation: DrawerOpener

    @Inject
    lateinit var contactDisplayUtils: ContactDisplayFormatter

    @Inject
    lateinit var rxPermissions: RxPermissions

    @Inject
    internal lateinit var boardColumnSort: ContactSorter

    @Inject
    lateinit var boardContactActionsHandler: ContactActionHandler2

    @Inject
    lateinit var sendFileDelegate: CsvImporter

    @Inject
    lateinit var multiselectMemberNavigation: PickSeveralMemberDialogLauncher

    @Inject
    lateinit var filePickerDelegate: FilePickerDelegate

    @Inject
    lateinit var uploadStatusDelegate: FilesUploadNotifier

    @Inject
    lateinit var contactMeetingsDelegate: ContactMeetingCreatedDelegate

    @Inject
    lateinit var promoStateHandler: PromoStateHandler

    /**
     * Binds against requireView, so it can only be read between onViewCreated and onDestroyView.
     */
    val binding: EditBoardBinding by viewBinding { fragment: BoardFragment -> EditBoardBinding.bind(fragment.requireView()) }
    /**
     * Contact column adapters in view-model order; neither the first column nor the proposal
     * column is included. Position i here corresponds to board view index toBoardColumnIndex(i).
     */
    val columnAdapters: MutableList<BoardContactAdapter> = ArrayList()
    /**
     * Non-null exactly while a proposal column is on the board; hasProposalColumn and every index
     * shift depend on this.
     */
    var proposalAdapter: ProposalBoardAdapter? = null
    /**
     * Adapter of the first board column, created once in onViewCreated and then fed by recentItems
     * and sortFilter.
     */
    var sortAdapter: ColumnFeedAdapter? = null

    /**
     * Main-thread handler for delayed UI work; onPause drops all of its pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds only the subscription made by observeInitialDisplay; cleared in onDestroyView.
     */
    private val viewDisposables = CompositeDisposable()
    /**
     * Stays true until the first recentItems delivery, so only that first delivery may scroll the
     * first column to its start.
     */
    private var firstDisplay = true
    /**
     * Carries whether the first recentItems delivery scrolled to the start; only its first value
     * is read, in observeInitialDisplay.
     */
    private val selectionModeSubject = PublishSubject.create<Boolean>()
    /**
     * Emits on each boardState delivery; observeInitialDisplay takes only the first emission.
     */
    private val boardChangedSubject = PublishSubject.create<Unit>()

    val viewSearchToolbarBinding: ViewSearchToolbarBinding by viewBinding { fragment: BoardFragment -> ViewSearchToolbarBinding.bind(fragment.requireView()) }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * Column move and archive callbacks from dialogs are forwarded to this helper; it is created
     * on first access.
     */
    val headerDelegate: BoardMoveCallback by lazyNone { BoardMoveCallback(this) }

    val toolbarState: BoardToolbarController by lazyNone { BoardToolbarController(this) }

    val actionsDelegate: BoardColumnMenus by lazyNone { BoardColumnMenus(this) }

    /**
     * Shares the same toolbarState instance that BoardListener receives, so both drive one
     * toolbar.
     */
    val columnAdapterFactory: BoardColumnFactory by lazyNone { BoardColumnFactory(this, toolbarState) }

    override val layoutId: Int = R.layout.fragment_board

    /**
     * Looked up in the activity layout on each call and null when the activity has no such view.
     */
    fun bottomNavigation(): BottomNavigationView? =
        requireActivity().findViewById(R.id.bottom_navigation_panel)

    fun actionButton(): FloatingActionButton? =
        requireActivity().findViewById(R.id.actionButton)

    /**
     * Builds a new animator wrapper on every call, or returns null when there is no action button.
     */
    fun actionButtonAnimator(): ActionButtonAnimator? = actionButton()?.let { ActionButtonAnimator(it) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        filePickerDelegate.onActivityCreated(savedInstanceState)
    }

    /**
     * The meeting delegate sees the result first; only results it does not consume reach the
     * default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!contactMeetingsDelegate.onActivityResult(requestCode, resultCode))
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseBoard()
        filePickerDelegate.onDestroyView()
        // Disposes the initial-display subscription so it cannot act on the destroyed view.
        viewDisposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // Drops pending delayed selection-mode switches and column scrolls so they cannot run
        // while the fragment is paused.
        handler.removeAllCallbacks()
        viewModel.onPause()
        uploadStatusDelegate.dismissMessages()
        clearInputFocus()
        // Ends a drag in progress so the board is not left mid-drag across the pause.
        stopBoardDragging()
        contactMeetingsDelegate.clearIfFragmentFinishing(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        contactMeetingsDelegate.saveState(outState)
        filePickerDelegate.onSaveInstanceState(outState)
    }

    /**
     * The view model gets navigation and the permission requester only while started; onStop
     * detaches both again.
     */
    override fun onStart() {
        super.onStart()
        viewModel.attachBoardView(navigation)
        viewModel.attachPermissionRequester(rxPermissions)
    }

    override fun onStop() {
        super.onStop()
        // The navigation and permissions are set only between onStart and onStop.
        viewModel.attachBoardView(null)
        viewModel.attachPermissionRequester(null)
    }

    /**
     * Order matters so the two panels never animate at once: leaving selection mode slides the
     * bottom navigation up and shows the action button only when that finishes; entering it hides
     * the button first and then slides the navigation down with no delay.
     */
    fun onSelectionModeChanged(isSelectionMode: Boolean) {
        if (!isSelectionMode) {
            bottomNavigation()?.let { slideUpBottomNav(it) { actionButtonAnimator()?.show() } }
        } else {
            actionButtonAnimator()?.hide { bottomNavigation()?.slideDownBottomNav(0L) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filePickerDelegate.onViewCreated(savedInstanceState)
        Logger.log(LogCategory.NOTIFICATIONS, {
            "onViewCreated  webPromoStripBannerView.isVisible::" + (viewSearchToolbarBinding.webPromoStripBannerView.visibility == View.VISIBLE)
        })

        // The assignee filter chip either clears the member selection or opens the multi-member
        // picker.
        viewSearchToolbarBinding.filterByAssignedView.setOnClearListener { viewModel.clearSelection() }
        viewSearchToolbarBinding.filterByAssignedView.setOnAssignListener { multiselectMemberNavigation.showMemberPicker() }

        // The first emission is skipped, so the initial add-column button is left to displayBoard.
        // Later values add the trailing button only when it is missing and remove it only when
        // present, so a repeated value neither duplicates nor double-removes it.
        viewModel.observeEnabled().skip(1L).subscribeObservableLogged { showAddColumn: Boolean ->
            if (!binding.boardView.isLastColumnIsHeaderOnly && showAddColumn) addNewColumnButton()
            else if (binding.boardView.isLastColumnIsHeaderOnly && !showAddColumn) binding.boardView.removeNewColumnBtn()
        }.disposeOnDestroyView()
        viewModel.observeSelectedIds()
            .subscribeWithLogging(LogLevel.DEBUG, "selectedMembersObs", viewSearchToolbarBinding.filterByAssignedView::setAssigned)
            .disposeOnDestroyView()
        viewModel.observeState().subscribeWithLogging(LogLevel.DEBUG, " showAssigneeFilter ") { mode ->
            viewSearchToolbarBinding.filterByAssignedView.updateInviteVisibility(mode, true)
        }.disposeOnDestroyView()
        // Restores the CSV importer and meeting delegate from the saved bundle, which is null on a
        // first creation.
        sendFileDelegate.restoreState(savedInstanceState)
        contactMeetingsDelegate.restoreState(savedInstanceState)

        // The title view belongs to the activity layout; it is captured once for the
        // columnDialogTitle observer below.
        val callHeaderTitle = requireActivity().findViewById<TextView>(R.id.edit_column_title)

        toolbarState.setupToolbar()

        // Columns snap to the center while scrolling but not while dragging, and a dragged item
        // stays under the finger; the minimal column height is 120 dp converted to pixels.
        binding.boardView.apply {
            setBoardLayout(R.layout.board_recycler_view)
            setSnapToColumnsWhenScrolling(true)
            setSnapToColumnWhenDragging(false)
            setSnapDragItemToTouch(true)
            setSnapToColumnInLandscape(false)
            setCustomDragItem(BoardDragItem(requireContext()))
            setCustomColumnDragItem(BoardColumnDragItem(requireContext()))
            setColumnSpacing(context.resources.getDimension(R.dimen.board_header_margin).toInt())
            setColumnSnapPosition(BoardView.ColumnSnapPosition.CENTER)
            setMinimalColumnHeight(DensityUtils.dpToPx(120, context))
        }

        // Drag callbacks go to BoardDragCallback, and column add and remove notifications go to
        // BoardListener together with the toolbar controller.
        binding.boardView.setBoardCallback(BoardDragCallback(this))
        binding.boardView.setRemovableBoardListener(BoardListener(this, toolbarState))

        // Created before any other column, so this column is board index 0; the header views read
        // at index 0 below belong to it.
        sortAdapter = columnAdapterFactory.createCallColumn(requireActivity().getString(R.string.text_last_activity))

        // Proposal list changes redraw only the proposal column, after any drag and selection are
        // ended.
        viewModel.proposalListState().observe(viewLifecycleOwner) { listState ->
            stopBoardDragging()
            clearBoardSelection()
            displayProposals(listState)
        }
        // PublishSubject keeps no earlier values, so this subscription has to exist before the
        // recentItems and boardState observers below first deliver.
        observeInitialDisplay()
        viewModel.recentItems().observe(viewLifecycleOwner) { items ->
            stopBoardDragging()
            var scrolledToStart = false
            // On the first delivery only: the list counts as real content when it is non-empty and
            // its last item is not a loading, empty or error placeholder, and only then is item 0
            // of column 0 scrolled to without animation.
            if (firstDisplay) {
                scrolledToStart = items.isNotEmpty() && items.last() !is BoardItem.LoadingItem &&
                    items.last() !is BoardItem.EmptyItem && items.last() !is BoardItem.ErrorItem
                if (scrolledToStart) binding.boardView.scrollToItem(0, 0, false)
                firstDisplay = false
            }
            sortAdapter?.setItemList(items)
            // Every delivery emits, but observeInitialDisplay keeps only the first value.
            selectionModeSubject.onNext(scrolledToStart)
        }
        viewModel.columns().observe(viewLifecycleOwner) { columns ->
            stopBoardDragging()
            clearBoardSelection()
            AppLogger.debug("BOARD", "displayBoard : boardLiveData")
            displayBoard(columns)
        }
        // A board state carries the proposal state, the columns and an optional scroll target;
        // columns are redrawn before the proposal column so the proposal index is computed on the
        // updated board.
        viewModel.boardState().observe(viewLifecycleOwner) { (proposalState, boards, scrollTarget) ->
            stopBoardDragging()
            boardChangedSubject.onNext(Unit)
            AppLogger.debug("BOARD", "displayBoard : boardsState")
            displayBoard(boards, scrollTarget)
            displayProposals(proposalState)
        }
        // The new column goes at columnCount - 1, which places it before the last column, the
        // add-column header when present, and it is appended to columnAdapters.
        viewModel.newColumnEvents().observe(viewLifecycleOwner) { column ->
            val adapter = columnAdapterFactory.createColumn(column, binding.boardView.columnCount - 1)
            columnAdapters.add(adapter)
            adapter.setItemList(column.contacts)
        }
        viewModel.columnRemovedEvents().observe(viewLifecycleOwner) { removeColumnAction: Int ->
            Logger.log(LogCategory.BOARD_TAG, { "removeColumnAction $removeColumnAction" })
            // board view indices are shifted by the first column and, after it, by the proposal column
            val columnIndex = if (hasProposalColumn()) {
                // Example: with the proposal column at board index 2, removing list index 0 gives
                // board index 1, while list index 1 gives 2, which reaches the proposal column, so
                // 3 is used instead.
                var index = removeColumnAction + 1
                if (index >= proposalColumnPosition()) {
                    index = removeColumnAction + 2
                }
                index
            } else removeColumnAction + 1
            binding.boardView.removeColumn(columnIndex)
            // columnAdapters is indexed by view-model position, so the unshifted value is removed
            // here.
            columnAdapters.removeAt(removeColumnAction)
        }
        viewModel.sortFilterEvents().observe(viewLifecycleOwner) { dates ->
            stopBoardDragging()
            clearBoardSelection()
            actionsDelegate.showSortMenu(dates)
        }
        viewModel.dialogRequests().observe(viewLifecycleOwner) {
            stopBoardDragging()
            clearBoardSelection()
            actionsDelegate.showProposalMenu()
        }
        viewModel.recentSortRequests().observe(viewLifecycleOwner) {
            stopBoardDragging()
            clearBoardSelection()
            actionsDelegate.showProposalSortMenu()
        }
        viewModel.resetFiltersEvent().observe(viewLifecycleOwner) {
            stopBoardDragging()
            clearBoardSelection()
            actionsDelegate.showRecentMenu()
        }
        viewModel.columnMenuRequests().observe(viewLifecycleOwner) { filter ->
            stopBoardDragging()
            clearBoardSelection()
            actionsDelegate.showColumnMenu(filter)
        }
        // Both the sort change of the first column and an explicit scroll request bring that
        // column back to its first row.
        viewModel.callSortChanges().observe(viewLifecycleOwner) {
            binding.boardView.getRecyclerView(0).scrollToPosition(0)
        }
        viewModel.scrollRequests().observe(viewLifecycleOwner) {
            binding.boardView.getRecyclerView(0).scrollToPosition(0)
        }
        viewModel.recentColumnVisible().observe(viewLifecycleOwner) { filters ->
            actionsDelegate.setMoreMenuVisible(filters)
        }
        viewModel.recentSortChanges().observe(viewLifecycleOwner) {
            // The proposal column is only scrolled when it exists and its synced position is past
            // the first column; proposalColumnPosition also writes any changed position back to
            // the view model.
            if (hasProposalColumn() && proposalColumnPosition() > 0) {
                binding.boardView.getRecyclerView(proposalColumnPosition()).scrollToPosition(0)
            }
        }
        // A null label hides the sort section of the first column's header; any text shows it.
        viewModel.callSortLabel().observe(viewLifecycleOwner) { sortText: String? ->
            val headerView = binding.boardView.getHeaderView(0)
            val llSortSection = headerView.findViewById<View>(R.id.board_sort_section)
            val tvSortType = headerView.findViewById<TextView>(R.id.board_sort_text)
            if (sortText != null) {
                llSortSection.visibility = View.VISIBLE
                tvSortType.text = sortText
            } else {
                llSortSection.visibility = View.GONE
            }
        }
        viewModel.sortFilter().observe(viewLifecycleOwner) { range ->
            sortAdapter?.setDateRange(range)
        }
        viewModel.callSortTitle().observe(viewLifecycleOwner) { columnTitle ->
            binding.boardView.getHeaderView(0).findViewById<TextView>(R.id.board_call_header_column_title).text = columnTitle
        }
        // The show/hide hint appears only when more than one column is visible; a count of 0 or 1
        // hides it.
        viewModel.visibleColumnsCount().subscribeObservableLogged { count: Int ->
            val tvShowHide = binding.boardView.getHeaderView(0).findViewById<TextView>(R.id.tvVisibilityHint)
            tvShowHide.visibility = if (count <= 1) View.GONE else View.VISIBLE
        }.disposeOnDestroyView()
        // Same label handling as for the first column, applied to the proposal column header and
        // only while that column exists past index 0.
        viewModel.recentSortLabel().observe(viewLifecycleOwner) { sortText: String? ->
            if (hasProposalColumn() && proposalColumnPosition() > 0) {
                val headerView = binding.boardView.getHeaderView(proposalColumnPosition())
                val llSortSection = headerView.findViewById<View>(R.id.board_sort_section)
                val tvSortType = headerView.findViewById<TextView>(R.id.board_sort_text)
                if (sortText != null) {
                    llSortSection.visibility = View.VISIBLE
                    tvSortType.text = sortText
                } else {
                    llSortSection.visibility = View.GONE
                }
            }
        }
        // Swaps the add-column button for its text field and focuses it; the focus listener set in
        // addNewColumnButton then starts the new column and switches the toolbar.
        viewModel.addColumnRequests().observe(viewLifecycleOwner) {
            stopBoardDragging()
            clearBoardSelection()
            val input: EditText? = view.findViewById(R.id.new_list_edit_text)
            val addButton: View? = view.findViewById(R.id.add_list_btn)
            input?.visibility = View.VISIBLE
            addButton?.visibility = View.GONE
            input?.requestFocus()
            if (input != null) KeyboardUtils.showKeyboard(input)
        }
        viewModel.columnDialogTitle().observe(viewLifecycleOwner) { callHeaderTitle.text = it }
        viewModel.closeRequests().observe(viewLifecycleOwner) { clearInputFocus() }
        // Contact sheets and contact action dialogs are shown as children of this fragment, so
        // their listener callbacks arrive on this class.
        viewModel.moveToState().observe(viewLifecycleOwner) { sheet ->
            Logger.log(LogCategory.TAG_BOARD, { "bottomSheetMenuState $sheet " })
            stopBoardDragging()
            ContactSheets.show(childFragmentManager, sheet)
        }
        viewModel.contactActionsEvent().observe(viewLifecycleOwner) { state ->
            stopBoardDragging()
            ContactActionDialog.show(childFragmentManager, state)
        }
        viewModel.fileUploadFinished().observe(viewLifecycleOwner) { }
        // Selection mode turns dragging off on every selectable column and turns board scrolling
        // off; columns of other adapter types are skipped by the safe cast.
        viewModel.selectionMode().observe(viewLifecycleOwner) { isSelectionMode: Boolean ->
            val boardView = binding.boardView
            var animating = false
            for (i in 0 until boardView.columnCount) {
                val adapter = boardView.getAdapter(i) as? SelectableDragItemAdapter<*, *>
                adapter?.setDraggingEnabled(!isSelectionMode)
                // A column that is in selection mode but not focused is scrolled into view with
                // animation.
                if (adapter != null && adapter.isSelectionMode && boardView.focusedColumn != i) {
                    boardView.scrollToColumn(i, true)
                }
                // Clearing selections starts item animations; when they are still running, the
                // bottom panel switch is posted 100 ms after they finish instead of running at
                // once. animating keeps the result of the last column that had selections.
                if (adapter != null && adapter.selectedItemCount > 0) {
                    adapter.clearSelections()
                    // wait for the selection animation before switching the bottom panels
                    animating = binding.boardView.getRecyclerView(i).itemAnimator?.isRunning {
                        handler.postDelayed({ onSelectionModeChanged(isSelectionMode) }, 100L)
                    } ?: false
                }
            }
            boardView.setScrollingEnabled(!isSelectionMode)
            if (!animating) onSelectionModeChanged(isSelectionMode)
        }
        // Waits until the proposal list has finished animating, then posts a blink payload for the
        // target row so only that row rebinds.
        viewModel.scrollPosition().observe(viewLifecycleOwner) { targetPosition: Int ->
            binding.boardView.findProposalRecyclerView()?.let { recyclerView ->
                recyclerView.runWhenAnimationsDone { rv ->
                    rv.post { proposalAdapter?.notifyItemChanged(targetPosition, SelectableBoardAdapter.BlinkState.IdleBlinkState) }
                }
            }
        }
        viewModel.loading().observe(viewLifecycleOwner) { spin: Boolean ->
            binding.boardProgress.setVisibleOrGone(spin)
        }
        // File picker events go straight to the picker delegate, one stream to add a chosen file
        // and one to open the picker.
        viewModel.filePickerEvents().observe(viewLifecycleOwner, filePickerDelegate::onAddFile)
        viewModel.addFileEvents().observe(viewLifecycleOwner, filePickerDelegate::pickFile)
        // A picked file over the size limit.
        viewModel.fileUploadFinished().observe(viewLifecycleOwner) {
            FileSizeDialog.showFileSizeDialog(requireContext())
        }
        // Each upload status is handed to the notifier, whose messages are dismissed in onPause.
        viewModel.fileUploadState().observe(viewLifecycleOwner) { status ->
            uploadStatusDelegate.showUploadStatus(status)
        }
    }

    /**
     * Fires once, after both the first recent-items delivery and the first board state have
     * arrived; if the first column was not scrolled to its start, any leftover board selection is
     * ended.
     */
    fun observeInitialDisplay() {
        Observables.zip(selectionModeSubject.take(1L), boardChangedSubject.take(1L))
            .map { it.first }
            .subscribeObservableLogged { scrolledToStart: Boolean -> if (!scrolledToStart) clearBoardSelection() }
            .addTo(viewDisposables)
    }

    /**
     * Adds, moves or removes the proposal column so it matches listState, then loads its items.
     */
    fun displayProposals(listState: ProposalListState) {
        AppLogger.debug(
            "Board",
            "displayProposals: listState: position: " + listState.getPosition() + " :: " + listState.getProposalList().size + " :: " + listState.isShow()
        )
        // The current index and presence are read before the board is changed.
        val position = currentProposalColumnIndex()
        val wasProposalColumn = hasProposalColumn()

        // Three cases: shown and absent adds the column at the requested position; shown at a
        // different valid position removes and re-adds it, for example from index 3 to 1; hidden
        // but present removes it and clears proposalAdapter. A position of -1 on either side never
        // triggers a move.
        if (listState.isShow()) {
            if (!wasProposalColumn) {
                proposalAdapter = columnAdapterFactory.addProposalColumn(listState.getPosition())
            } else if (listState.getPosition() > -1 && position > -1 && listState.getPosition() != position) {
                AppLogger.debug("Board", "displayProposals: replace proposal columns")
                binding.boardView.removeColumn(position)
                proposalAdapter = columnAdapterFactory.addProposalColumn(listState.getPosition())
            }
        } else if (wasProposalColumn) {
            binding.boardView.removeColumn(position)
            proposalAdapter = null
        }

        // Runs after all cases, so a hidden column leaves proposalAdapter null and nothing is
        // loaded.
        proposalAdapter?.setItemList(listState.getProposalList().toMutableList())
    }

    /**
     * Does nothing without edit rights. Otherwise appends a header-only column whose click asks
     * the view model to start adding a column.
     */
    fun addNewColumnButton() {
        if (!viewModel.canEdit()) return
        val view = View.inflate(activity, R.layout.view_board_btn, null)
        view.setOnClickListener { viewModel.onAddColumnClicked() }
        binding.boardView.addHeaderOnly(view, LinearLayoutManagerWrapper(context))

        val textView: EditText = view.findViewById(R.id.new_list_edit_text)
        // Gaining focus starts a new column and shows the selection toolbar; losing focus discards
        // the pending title, restores the default toolbar and hides the input again.
        textView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                viewModel.startNewColumn()
                toolbarState.showSelectionToolbar()
                return@setOnFocusChangeListener
            }

            viewModel.clearNewColumnTitle()
            toolbarState.showDefaultToolbar()
            resetNewColumnInput()
        }

        // Every edit is pushed to the view model as the pending title.
        textView.doAfterTextChanged { viewModel.setPendingColumnTitle(it.toString()) }
        // Only the Done action creates the column; clearInputFocus then moves focus away, which
        // fires the focus listener above and resets the field. Other actions return false and get
        // the default handling.
        textView.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                viewModel.createColumn(v.text.toString())
                clearInputFocus()
                return@setOnEditorActionListener true
            }

            false
        }
    }

    /**
     * Lookups are nullable because the add-column header may not be on the board; each step is
     * then skipped.
     */
    fun resetNewColumnInput() {
        val editText = binding.boardView.findViewById<EditText?>(R.id.new_list_edit_text)
        val button = binding.boardView.findViewById<View?>(R.id.add_list_btn)
        editText?.text?.clear()
        editText?.clearFocus()
        editText?.visibility = View.GONE
        button?.visibility = View.VISIBLE
    }

    override fun onSourceSelected(dialog: DialogFragment, source: MediaSource) {
        filePickerDelegate.onSourceSelected(dialog, source)
    }

    /**
     * Single and multiple confirmations both end the board selection before asking the view model
     * to hide the contacts.
     */
    override fun onConfirmSingle(dialog: DialogFragment, contactUuid: String, doNotShowThisAgain: Boolean) {
        clearBoardSelection()
        viewModel.hideContactConfirmed(contactUuid, doNotShowThisAgain)
    }

    /**
     * The dialog is dismissed allowing state loss, so dismissal also works after the state was
     * saved, before the action is handled.
     */
    override fun onContactAction(dialog: DialogFragment, contact: ContactItem3, action: ContactMenu.Action) {
        dialog.dismissAllowingStateLoss()
        boardContactActionsHandler.handleAction(contact, action)
    }

    /**
     * Converts the chosen option's type into a sorting value for the column.
     */
    override fun onSortChanged(dialog: DialogFragment, columnId: String, sortByType: SortOption) {
        viewModel.sortColumn(columnId, TagUtils.sortingOf(sortByType.type))
    }

    override fun onConfirmMultiple(dialog: DialogFragment, contactUuids: List<String>, doNotShowThisAgain: Boolean) {
        clearBoardSelection()
        viewModel.hideContactsFromApp(contactUuids, doNotShowThisAgain)
    }

    /**
     * A drag in progress is stopped before the bulk message is sent.
     */
    override fun onMessageSubmitted(dialog: DialogFragment, receivers: List<SmsReceiver>, text: String, type: MessageType) {
        stopBoardDragging()
        viewModel.onSendBulkMessage(receivers, text, type)
    }

    override fun onDialogDismissed(dialog: DialogFragment) {
    }

    override fun onDialogCancelled(dialog: DialogFragment) {
    }

    override fun onMoveRequested(
        dialog: DialogFragment,
        contact: MoveToContact,
        from: ParcelableTitled?,
        fromRow: Int,
        to: ParcelableTitled
    ) {
        // Move, archive and selection callbacks from the move dialogs are forwarded unchanged to
        // headerDelegate.
        headerDelegate.onMoveRequested(dialog, contact, from, fromRow, to)
    }

    override fun onContactMoved(contact: MoveToContact, from: ParcelableTitled?) {
        headerDelegate.onContactMoved(contact, from)
    }

    override fun onArchiveSelected(contacts: List<MoveToContact>, removeColumnId: String?) {
        headerDelegate.onArchiveSelected(contacts, removeColumnId)
    }

    override fun onSelected(
        dialog: DialogFragment?,
        contacts: List<MoveToContact>,
        from: ParcelableTitled?,
        fromRow: Int,
        to: ParcelableTitled,
        assignTo: TeamMember?,
        removeColumnId: String?
    ) {
        Logger.log(LogCategory.TAG_BOARD, { "onSelected fromRow::$fromRow from::$from" })
        Logger.log(LogCategory.TAG_BOARD, { "onSelected to::$to  removeColumnId::$removeColumnId" })
        headerDelegate.onSelected(dialog, contacts, from, fromRow, to, assignTo, removeColumnId)
    }

    /**
     * Exposes the base class disposables so helper objects can tie their subscriptions to the
     * view's lifetime.
     */
    fun destroyViewDisposables(): CompositeDisposable = onDestroyViewDisposables

    /**
     * Syncs the view model with where the proposal column actually sits on the board before
     * returning it, so the value always reflects the current board view.
     */
    fun proposalColumnPosition(): Int {
        checkProposalPosition()
        return viewModel.selectedPosition()
    }

    fun hasProposalColumn(): Boolean = proposalAdapter != null

    fun currentProposalColumnIndex(): Int = binding.boardView.findProposalColumnIndex()

    /**
     * A column whose sort type cannot be found counts as custom sorted, as does an explicit CUSTOM
     * type.
     */
    fun isCustomSorted(columnIndex: Int): Boolean {
        val boardSortType = getColumnSortType(columnIndex)
        return boardSortType == null || boardSortType == SortType.CUSTOM
    }

    /**
     * The proposal column uses the proposals sort type; any other column is matched by the uuid of
     * its BoardContactAdapter against the view model's board columns. Other adapters or unknown
     * uuids give null.
     */
    fun getColumnSortType(columnIndex: Int): SortType? {
        if (columnIndex == proposalColumnPosition()) {
            return viewModel.proposalsSortType()
        }
        val columnId = (binding.boardView.getAdapter(columnIndex) as? BoardContactAdapter)?.columnUuid
        if (columnId != null) {
            return viewModel.boardColumns().firstOrNull { it.uuid == columnId }?.sortType
        }
        return null
    }

    /**
     * Writes the board's proposal column index into the view model only when the two differ.
     */
    fun checkProposalPosition() {
        val currentProposalPosition = binding.boardView.findProposalColumnIndex()
        if (currentProposalPosition != viewModel.selectedPosition()) {
            AppLogger.debug("BOARD", "checkProposalPosition : $currentProposalPosition <- ${viewModel.selectedPosition()}")
            viewModel.updateSelectedPosition(currentProposalPosition)
        }
    }

    /** The board tab was selected: the first column goes back to its top. */
    fun onDefaultAction() = viewModel.requestScroll()

    fun clearBoardSelection() {
        binding.boardView.finishActionModes()
    }

    /**
     * Keeps only the column at adapterIndex expanded.
     */
    fun focusColumnAdapter(adapterIndex: Int) {
        binding.boardView.clearExpandedColumnsExcept(adapterIndex)
    }

    fun stopBoardDragging() {
        binding.boardView.stopDragging()
    }

    /**
     * Hides the keyboard, clears focus from every column title field and the add-column field,
     * then parks focus on the bottom navigation so no field keeps it.
     */
    fun clearInputFocus() {
        KeyboardUtils.hideKeyboard(requireActivity())
        val colCount = binding.boardView.columnCount
        for (i in 0 until colCount) {
            (binding.boardView.getHeaderView(i).findViewById<View>(R.id.column_title) as? EditText)?.clearFocus()
        }

        resetNewColumnInput()
        bottomNavigation()?.requestFocus()
    }

    fun isBoardDragging(): Boolean = binding.boardView.isDragging

    fun logBoard(tag: String = "BOARD", msg: String = "") {
        binding.boardView.logMessage(tag, msg)
    }

    fun releaseBoard() {
        binding.boardView.release()
    }

    fun scrollToAdapterIndex(index: Int) {
        binding.boardView.scrollToColumn(index, true)
    }

    /**
     * If the board state already has a value, an unknown id (index -1) does nothing. With no value
     * yet, a one-shot observer waits for the first state, removes itself, and scrolls 250 ms
     * later.
     */
    fun scrollToColumnWithId(columnId: String) {
        val selectedColumn = viewModel.boardState().value?.columns?.indexOfFirst { it.uuid == columnId }

        selectedColumn?.let {
            if (it >= 0) binding.boardView.scrollToColumn(toBoardColumnIndex(it), true)
        } ?: viewModel.boardState().observe(this, object : Observer<BoardState> {
            override fun onChanged(columns: BoardState) {
                val index = columns.columns.indexOfFirst { it.uuid == columnId }
                handler.postDelayed({
                    if (index >= 0) binding.boardView.scrollToColumn(toBoardColumnIndex(index), true)
                }, 250L)
                viewModel.boardState().removeObserver(this)
            }
        })
    }

    // Board view indices are shifted by the first column and, after it, by the proposal column.
    private fun toBoardColumnIndex(columnIndex: Int): Int {
        // Example: with the proposal column at board index 2, list index 0 maps to 1 and list
        // index 1 maps to 2, which reaches the proposal column, so 3 is returned.
        val index = columnIndex + 1
        return if (hasProposalColumn() && index >= proposalColumnPosition()) index + 1 else index
    }

    /**
     * Builds every contact column when none exist yet; otherwise reconciles the existing columns
     * with board in place.
     */
    fun displayBoard(board: List<BoardColumn>, scrollTarget: ScrollTarget? = null) {
        logBoard(msg = "BEFORE")
        AppLogger.debug("BEFORE", "displayBoard: board:: ${board.size}")
        AppLogger.debug("BEFORE", "displayBoard: ${board.columnsTag()}")

        if (columnAdapters.isEmpty()) { // create all
            // The trailing button is removed first so the new columns are added before it, and it
            // is added back afterwards.
            if (binding.boardView.isLastColumnIsHeaderOnly) binding.boardView.removeNewColumnBtn()
            board.forEach {
                val adapter = columnAdapterFactory.createColumn(it)
                columnAdapters.add(adapter)
                adapter.setItemList(it.contacts)
            }
            if (!binding.boardView.isLastColumnIsHeaderOnly) addNewColumnButton()
            // Column 0 cannot be reordered while dragging.
            binding.boardView.disableReorderWhenDraggingForColumn(0)
        } else { //update
            // An empty board removes only contact columns; the first column, the proposal column
            // and the add-column header stay, and the method returns early.
            if (board.isEmpty()) {
                binding.boardView.removeColumnsWhere { it is BoardContactAdapter }
                columnAdapters.clear()
                logBoard(msg = "AFTER CLEAR")
                return
            } else {
                // Adapters are reused by position: each gets the title, uuid and contacts of the
                // board column at the same index and may scroll to scrollTarget. Positions beyond
                // the existing adapters get new columns.
                board.indices.forEach { i ->
                    if (i < columnAdapters.size) {
                        columnAdapters[i].run {
                            val column = board[i]
                            val tasks = column.contacts
                            columnName = column.title
                            columnUuid = column.uuid
                            setItemList(tasks)
                            binding.boardView.scrollToTarget(this, tasks, scrollTarget)
                        }
                    } else {
                        val column = board[i]
                        // -1 is passed when the board has columns but no trailing add button;
                        // otherwise the column goes at columnCount - 1, before the last column.
                        val insertPosition = if (!binding.boardView.isLastColumnIsHeaderOnly && binding.boardView.columnCount > 0) -1 else binding.boardView.columnCount - 1
                        val adapter = columnAdapterFactory.createColumn(column, insertPosition)
                        columnAdapters.add(adapter)
                        adapter.setItemList(column.contacts)
                    }
                }

                // Example: adapters holding A, B and C with a board of A and B leave C unmatched,
                // so C is dropped from columnAdapters and its column is removed from the board
                // view.
                val adapterIds = board.map { it.uuid }
                val existedColumnsInBoardView = binding.boardView.currentAdapters.filterIsInstance<BoardContactAdapter>().map { it.columnUuid }
                val newColumnsIds = columnAdapters.map { it.columnUuid }
                val removedIds = newColumnsIds.filter { !adapterIds.contains(it) }
                columnAdapters.removeIf { removedIds.contains(it.columnUuid) }
                val removedAdapterColumnsIds = existedColumnsInBoardView.filter { !adapterIds.contains(it) }
                // Removes board view columns whose uuid is stale in the adapter list or among the
                // contact columns already shown.
                binding.boardView.removeColumnsWhere {
                    it is BoardContactAdapter && (removedIds.contains(it.columnUuid) || removedAdapterColumnsIds.contains(it.columnUuid))
                }

                // Headers are found by column uuid, so titles follow the columns even after
                // removals shifted their positions.
                board.indices.forEach { i ->
                    binding.boardView.findHeaderViewByColumnId(board[i].uuid)?.let { header ->
                        with(columnAdapterFactory) { header.setTitle(board[i].title) }
                    }
                }

                // Adds the trailing button back if the updates left it missing.
                if (!binding.boardView.isLastColumnIsHeaderOnly) addNewColumnButton()
            }
        }
        logBoard(msg = "AFTER ")
    }

    fun onShareCancelled() {
    }

    /**
     * Shared contacts, single or multiple, are passed to the view model; a cancelled share does
     * nothing.
     */
    fun onShareContact(shareContact: ShareContact) {
        viewModel.onContactShared(shareContact)
    }

    fun onShareContacts(shareContacts: List<ShareContact>) {
        viewModel.onContactsShared(shareContacts)
    }

    companion object
}
