/*
 * Shows tag columns as a horizontally scrolling drag-and-drop board in which each column is a
 * TagColumnAdapter with an inflated header. Contacts can be dragged between columns, columns can
 * be reordered, and items can be dropped on a remove area. The view model pushes board state
 * through LiveData: full snapshots, appended pages, incremental column changes and move rollbacks.
 * observeViewModel turns each of these into board mutations, and most of them first cancel any
 * drag and close open action modes. Gestures from the board callbacks and header menus go back to
 * the view model or to injected delegates, and most dialog listener callbacks are forwarded to
 * those delegates. onViewCreated configures the board before it observes the view model and
 * subscribes to board scroll events, and those later steps depend on that setup.
 */
package unnamed

import ai.sync.calls.logging.AppLogger
import ai.sync.calls.billing.ui.SubscriptionGate
import ai.sync.calls.import_csv.CsvImporter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.tormetia.leader.R
import com.woxthebox.draglistview.BoardView
import com.woxthebox.draglistview.DragItemRecyclerView
import com.woxthebox.draglistview.LinearLayoutManagerWrapper
import com.woxthebox.draglistview.SelectableDragItemAdapter
import com.woxthebox.draglistview.addHeaderOnly
import com.woxthebox.draglistview.isLastColumnIsHeaderOnly
import com.woxthebox.draglistview.removeNewColumnBtn
import com.woxthebox.draglistview.setScrollingEnabled
import com.woxthebox.draglistview.setBoardLayout
import com.woxthebox.draglistview.setMinimalColumnHeight
import com.woxthebox.draglistview.addColumn
import com.woxthebox.draglistview.insertColumn
import com.woxthebox.draglistview.release
import com.woxthebox.draglistview.stopDragging
import com.woxthebox.draglistview.setBottomMargin
import com.woxthebox.draglistview.showEmptyView
import com.woxthebox.draglistview.columnLayout
import com.woxthebox.draglistview.columnOfList
import com.woxthebox.draglistview.RemovableBoardListener
import com.woxthebox.draglistview.setRemovableBoardListener
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Implements the listener interfaces of the child dialogs it opens, so their results come back
 * here and are sent on to the view model or a delegate. It also exposes its injector through
 * AndroidInjectorHost.
 */
class TagBoardFragment : BaseSearchFragment<TagBoardView>(),
    ConfirmDoNotShowDialog.ConfirmDoNotShowListener,
    ContactActionDialog.Listener, ColumnPickerDialog.Listener, SortByDialogFragment.SortByListener,
    SendSmsInputDialogFragment.Listener, AttachSourceDialog.Listener, AndroidInjectorHost {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * Bound from requireView(), so it is only usable while the fragment has a view. Every board
     * and toolbar access in this class goes through it.
     */
    val binding: FragmentTagBoardBinding by viewBinding { fragment: TagBoardFragment ->
        FragmentTagBoardBinding.bind(fragment.requireView())
    }

    /**
     * Read through binding on every access, so it follows the current view rather than holding an
     * old toolbar.
     */
    val toolbarBinding: ViewSearchToolbarBinding
        get() = binding.searchToolbar.binding

    /**
     * Holds the board scroll subscriptions made in subscribeBoardEvents. onDestroyView calls
     * clear() rather than dispose(), which keeps the container reusable when the view is created
     * again.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    @Inject
    lateinit var navigation: ContactActionRouter
    @Inject lateinit var mainNavigation: DrawerOpener

    @Inject
    lateinit var tagsUtils: TagLimiter

    @Inject
    lateinit var rxPermissions: RxPermissions

    /**
     * Main-thread handler used for delayed navigation-visibility updates. onPause removes
     * everything posted to it. The delayed scroll in showColumn uses its own Handler, so onPause
     * does not cancel that one.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    @Inject
    lateinit var actionsHandler: ContactActionHandler

    @Inject
    lateinit var sendFileDelegate: CsvImporter

    /**
     * Receives the move, archive and select callbacks from the column picker dialog, which this
     * fragment forwards after closing action modes where needed.
     */
    @Inject
    lateinit var moveToListenerFragmentDelegate: ColumnPickerDialog.Listener

    @Inject
    lateinit var autoSaveFragmentDelegate: TagBoardAccountHandler

    @Inject
    lateinit var contactMeetingsDelegate: ContactMeetingCreatedDelegate

    @Inject
    lateinit var taskViewStateAdapter: TaskViewStateAdapter

    @Inject
    lateinit var multiselectMemberNavigation: PickSeveralMemberDialogLauncher

    @Inject
    lateinit var promoStateHandler: PromoStateHandler

    // Built again for each view in subscribeBoardEvents; one shared instance per view keeps a
    // single scroll listener on the board.
    lateinit var searchTextObservable: Observable<Unit>
        private set

    /**
     * Shared stream of the board's scroll-changed events. Its only subscriber logs each event.
     */
    lateinit var scrollObservable: Observable<Unit>
        private set

    /**
     * Each scroll-to-column event is paired with the board's column count at the moment of
     * emission. The filter in subscribeBoardEvents compares these two numbers.
     */
    lateinit var dragObservable: Observable<ColumnScrollEvent>
        private set

    @Inject
    lateinit var filePickerDelegate: FilePickerDelegate

    @Inject lateinit var uploadStatusDelegate: FilesUploadNotifier
    @Inject lateinit var limitsRouter: SubscriptionGate

    /**
     * Forwards the restored state to the file picker delegate, which takes part in the same
     * lifecycle in onViewCreated and onSaveInstanceState.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        filePickerDelegate.onActivityCreated(savedInstanceState)
    }

    /**
     * The meeting delegate sees the request and result codes before the base class does. The
     * returned Intent is not passed to it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        contactMeetingsDelegate.onActivityResult(requestCode, resultCode)
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every column whose adapter is a TagColumnAdapter gets dispose(). The safe cast skips the
     * header-only add-column button and any other adapter type. After that the board is released,
     * the file picker detaches and the scroll subscriptions are cleared.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val columnCount = binding.board.columnCount
        for (index in 0..columnCount) {
            (binding.board.getAdapter(index) as? TagColumnAdapter)?.dispose()
        }
        releaseBoard()
        filePickerDelegate.onDestroyView()
        disposables.clear()
    }

    override fun onPause() {
        super.onPause()
        // Drops pending delayed navigation updates so they cannot run while the fragment is
        // paused.
        handler.removeCallbacksAndMessages(null)
        viewModel.onPause()
        viewModel.runningTask.execute()
        uploadStatusDelegate.dismissMessages()
        // Stops an active drag so that no item is left held when the fragment leaves the
        // foreground.
        cancelBoardDrag()
        contactMeetingsDelegate.clearIfFragmentFinishing(this)
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * Three delegates write their state here. The auto-save and meeting delegates read it back in
     * onViewCreated, and the file picker reads it in onActivityCreated and onViewCreated.
     */
    override fun onSaveInstanceState(state: Bundle) {
        super.onSaveInstanceState(state)
        autoSaveFragmentDelegate.saveState(state)
        contactMeetingsDelegate.saveState(state)
        filePickerDelegate.saveState(state)
    }

    override fun onStart() {
        super.onStart()
        // Permissions and the navigation router are attached to the view model only between
        // onStart and onStop. onStop sets both back to null.
        viewModel.setPermissions(rxPermissions)
        viewModel.view = navigation
    }

    override fun onStop() {
        super.onStop()
        viewModel.setPermissions(null)
        viewModel.view = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        filePickerDelegate.onViewCreated(savedInstanceState)
        // The assignee filter in the toolbar clears the member selection or opens the multi-member
        // picker. Its displayed members follow the view model's selected ids.
        toolbarBinding.filterByAssignedView.setOnClearListener { viewModel.clearSelection() }
        toolbarBinding.filterByAssignedView.setOnAssignListener { multiselectMemberNavigation.showMemberPicker() }
        viewModel.observeSelectedIds().subscribeWithLogging(
            LogGroup.DEBUG,
            "selectedMembersObs",
            toolbarBinding.filterByAssignedView::setAssigned
        ).disposeOnDestroyView()
        viewModel.observeState().subscribeWithLogging(LogGroup.DEBUG, " showAssigneeFilter ") { mode ->
            toolbarBinding.filterByAssignedView.updateInviteVisibility(mode, true)
        }.disposeOnDestroyView()
        // skip(1L) drops the first emitted value, so only later changes in edit permission act on
        // the board. The trailing add-column button is added when editing becomes allowed, the
        // board has data and no button exists yet. It is removed when the button exists and
        // editing becomes disallowed. Every other combination leaves the board as it is.
        viewModel.observeEnabled().skip(1L).subscribeObservableLogged { canEditTags: Boolean ->
            when {
                !binding.board.isLastColumnIsHeaderOnly && canEditTags && viewModel.hasBoardData() -> {
                    addNewColumnBtnIfNeeded()
                }
                binding.board.isLastColumnIsHeaderOnly && !canEditTags -> {
                    LogUtils.debug(LogGroup.DEBUG, { "canEditTagsObs $canEditTags" })

                    binding.board.removeNewColumnBtn()
                }
                else -> Unit
            }
        }.disposeOnDestroyView()
        // Delegate state is restored before setupBoard and the observers run, so the first board
        // emission is handled with that restored state. The board must be configured before
        // observeViewModel and subscribeBoardEvents use it.
        contactMeetingsDelegate.restoreState(savedInstanceState)
        autoSaveFragmentDelegate.restoreState(savedInstanceState)
        binding.searchToolbar.bindSearchToolbar(this, mainNavigation, mainViewModel)
        setupBoard()
        observeViewModel()
        subscribeBoardEvents()
        sendFileDelegate.restoreState(savedInstanceState)
        // File picks, upload results and upload progress arrive as LiveData tied to the view
        // lifecycle, so they stop with the view. Progress is shown by the upload status delegate,
        // which onPause dismisses.
        viewModel.addFileLiveData.observe(viewLifecycleOwner, filePickerDelegate::pickFile)

        viewModel.uploadSuccessEvents().observe(viewLifecycleOwner) { FileSizeDialog.showFileSizeDialog(requireContext()) }
        viewModel.uploadErrorEvents().observe(viewLifecycleOwner, filePickerDelegate::onAddFile)
        viewModel.uploadProgress().observe(viewLifecycleOwner) { status: UploadItemsStatus ->
            uploadStatusDelegate.showUploadStatus(status)
        }
    }

    override val layoutId: Int get() = R.layout.fragment_tag_board

    private fun actionButton(): FloatingActionButton? = requireActivity().findViewById(R.id.actionButton)

    private fun bottomNavigation(): BottomNavigationView? = requireActivity().findViewById(R.id.bottom_navigation_panel)

    /**
     * Builds the empty-board view placed in the first column. For a text such as "Tap * to add",
     * the star at index 4 is covered by an image span over indices 4 to 5. If the text has no
     * star, it is shown unchanged. Both side margins use the board header margin.
     */
    private fun createOnboardingView(): View {
            val inflatedOnboarding = View.inflate(activity, R.layout.tag_board_onboarding, null)
            val emptyText: String = getString(R.string.empty_tag_screen)
            // The first "*" in the text is replaced by the add-contact icon.
            val idx = emptyText.indexOf("*")
            val sb = SpannableStringBuilder(emptyText)
            if (idx >= 0) {
                val span = ImageSpan(requireContext(), R.drawable.ic_add_contact, DynamicDrawableSpan.ALIGN_BASELINE)
                sb.setSpan(span, idx, idx + 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
            inflatedOnboarding.findViewById<TextView>(R.id.empty_text).setText(sb, TextView.BufferType.SPANNABLE)
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
            )
            lp.marginStart = resources.getDimension(R.dimen.board_header_margin).toInt()
            lp.marginEnd = resources.getDimension(R.dimen.board_header_margin).toInt()
            inflatedOnboarding.layoutParams = lp
        return inflatedOnboarding
    }

    private fun fabAnimator(): VisibilityAnimator? = actionButton()?.let(::VisibilityAnimator)

    /**
     * The header is inflated without a parent and gets the column title and a rounded background
     * in the column colour. parseColorOrBlue supplies the colour. setupHeader then wires the
     * overflow menu and the add-contact button to this column's data.
     */
    fun createColumnHeader(tagBoardColumn: CollabTagBoardColumn2): View {
        val header = View.inflate(requireContext(), R.layout.view_tag_board_header, null) as View

        header.findViewById<TextView>(R.id.column_title).text = tagBoardColumn.title
        header.findViewById<View>(R.id.llTag).background = TagListRenderer
            .createSelectedBackground(requireContext(), ColorParser.parseColorOrBlue(tagBoardColumn.color), requireContext().resources.getDimension(R.dimen.tag_radius))
        setupHeader(header, tagBoardColumn)
        return header
    }

    /**
     * Open action modes are closed before the move is handed to the delegate.
     */
    override fun onMoveRequested(dialog: DialogFragment, contact: MoveToContact, from: ParcelableTitled?, fromRow: Int, to: ParcelableTitled) {
        afterBoardDispatch()
        moveToListenerFragmentDelegate.onMoveRequested(dialog, contact, from, fromRow, to)
    }

    override fun onArchiveSelected(contacts: List<MoveToContact>, removeColumnId: String?) {
        moveToListenerFragmentDelegate.onArchiveSelected(contacts, removeColumnId)
    }

    override fun onSourceSelected(dialog: DialogFragment, source: MediaSource) {
        filePickerDelegate.onSourceSelected(dialog, source)
    }

    /**
     * Translates the option type chosen in the dialog into the column's sorting and applies it to
     * the column with the given uuid.
     */
    override fun onSortChanged(dialog: DialogFragment, columnUuid: String, option: SortOption) {
        viewModel.sortColumn(columnUuid, TagUtils.sortingOf(option.type))
    }

    override fun onContactMoved(contact: MoveToContact, from: ParcelableTitled?) {
        moveToListenerFragmentDelegate.onContactMoved(contact, from)
    }

    override fun onConfirmMultiple(dialog: DialogFragment, contactUuids: List<String>, doNotShowThisAgain: Boolean) {
        afterBoardDispatch()
        viewModel.archiveContacts(contactUuids, doNotShowThisAgain)
    }

    /**
     * Creates new shared streams each time it runs, replacing the previous ones. share() keeps a
     * single upstream subscription while anything is subscribed. The empty subscriber keeps the
     * scroll-view stream connected, so settledObservable joins that live stream instead of
     * starting its own. A drag event passes the filter when, for example, column 6 of 10 is
     * reached (10 - 6 == 4). It then waits for the board to settle before asking the view model to
     * update progress. flatMap lets several such waits run at once.
     */
    fun subscribeBoardEvents() {
        searchTextObservable = binding.board.scrollViewEvents().share()
        scrollObservable = binding.board.scrollChangedEvents().share()
        dragObservable = binding.board.scrollToColumnEvents().map { ColumnScrollEvent(it.columnId, binding.board.columnCount) }.share()
        searchTextObservable.subscribe { }.addTo(disposables)
        scrollObservable.subscribe {
            AppLogger.debug("TAGS", "Scrolled to the END")
        }.addTo(disposables)
        dragObservable
            // four columns are left before the last one
            .filter { it.total - it.column == 4 }
            .flatMap { event ->
                settledObservable().map { event }
            }.doOnNext { AppLogger.logVerbose("TAGS", "Scrolled to COLUMN: ${it.column} : TOTAL: ${it.total}") }
            .subscribe { viewModel.updateProgress(it.column, it.total) }
            .addTo(disposables)
    }

    /**
     * Share callbacks are passed to the view model unchanged, with one entry logged per call.
     */
    fun onShareContact(shareContact: ShareContact) {
        AppLogger.info(TAG, "onShare: $shareContact")
        viewModel.onContactShared(shareContact)
    }

    fun onShareContacts(shareContacts: List<ShareContact>) {
        AppLogger.info(TAG, "onShare: $shareContacts")
        viewModel.onContactsShared(shareContacts)
    }

    /**
     * Any drag in progress is stopped before the message is sent.
     */
    override fun onMessageSubmitted(dialog: DialogFragment, receivers: List<SmsReceiver>, text: String, type: MessageType) {
        cancelBoardDrag()
        viewModel.sendMessage(receivers, text, type)
    }

    /**
     * When board data is already loaded, scrolls at once to the column with that uuid.
     * indexOfFirst gives -1 if no column matches, and that value is passed to scrollToColumn as
     * is. Without data, a one-shot observer waits for the first board emission and then scrolls.
     */
    fun showColumn(columnUuid: String) {
        val data = viewModel.boardLiveData.item
        val columns = data?.data
        if (columns != null) {
            val position = columns.indexOfFirst { it.uuid == columnUuid }
            binding.board.scrollToColumn(position, true)
            return
        }

        // Observed with the fragment as lifecycle owner rather than the view lifecycle owner.
        viewModel.boardLiveData.observe(this, object : Observer<MutableValueHolder<TagBoardView.TagBoardColumns>> {
            override fun onChanged(columns: MutableValueHolder<TagBoardView.TagBoardColumns>) {
                val position = columns.value.data.indexOfFirst { it.uuid == columnUuid }
                // The scroll is delayed by 250 ms, so it runs after the current emission has been
                // dispatched to the other board observer, which builds the columns.
                Handler(Looper.getMainLooper()).postDelayed({ binding.board.scrollToColumn(position, true) }, 250)
                // Removing itself on the first call makes this observer act only once.
                viewModel.boardLiveData.removeObserver(this)
            }
        })
    }

    /**
     * Safe calls skip a header that lacks the title or tag views. The count text is not touched.
     */
    fun updateHeader(header: View, tag: CollabTagBoardColumn2) {
        (header.findViewById<View>(R.id.column_title) as? TextView)?.text = tag.title
        header.findViewById<View>(R.id.llTag)?.let { tagView ->
            tagView.background = TagListRenderer
                .createSelectedBackground(requireContext(), ColorParser.parseColorOrBlue(tag.color), requireContext().resources.getDimension(R.dimen.tag_radius))
        }
    }

    /**
     * A count of 3 shows "(3)". A count of zero or less clears the text.
     */
    fun updateHeaderCount(header: View, count: Int) {
        header.findViewById<TextView>(R.id.count).text = if (count > 0) "($count)" else ""
    }

    /**
     * Columns snap to the centre when scrolling but not while an item is dragged, and landscape
     * does not snap. The dragged item follows the touch point. Every column is at least 120 dp
     * tall, and columns are separated by the header margin.
     */
    fun setupBoard() {
        binding.board.apply {
            setBoardLayout(R.layout.tag_board_recycler_view)
            setSnapToColumnsWhenScrolling(true)
            setSnapToColumnWhenDragging(false)
            setSnapDragItemToTouch(true)
            setSnapToColumnInLandscape(false)
            setCustomDragItem(BoardDragItem(requireContext()))
            setCustomColumnDragItem(BoardColumnDragItem(requireContext()))
            setColumnSpacing(resources.getDimension(R.dimen.board_header_margin).toInt())
            setBottomMargin(DensityUtils.dpToPx(2, requireContext()))
            setColumnSnapPosition(BoardView.ColumnSnapPosition.CENTER)
            setMinimalColumnHeight(DensityUtils.dpToPx(120, context))
        }

        binding.board.setBoardCallback(object : BoardView.BoardCallback {
            // Every item and every column can be picked up, and columns can be dropped anywhere.
            // Only item drops are restricted.
            override fun canDragItemAtPosition(column: Int, row: Int) = true

            override fun canDragColumnAtPosition(index: Int) = true

            override fun canDropColumnAtPosition(oldIndex: Int, newIndex: Int) = true

            // Moving to another column is always allowed, and so is dropping back on the same row.
            // A reorder inside one column is allowed only when that column is in custom order. The
            // target must also be a data column. With 3 data columns and the add button at index
            // 3, newColumn 3 is rejected. Moving row 2 to row 0 in a name-sorted column is
            // rejected as well.
            override fun canDropItemAtPosition(oldColumn: Int, oldRow: Int, newColumn: Int, newRow: Int): Boolean {
                val isMoveEnabled = !(newColumn == oldColumn && oldRow != newRow && !isCustomOrder(newColumn))
                val columns = viewModel.boardLiveData.item?.data
                val columnCount = columns?.size ?: 0
                return newColumn < columnCount && isMoveEnabled
            }
        })

        binding.board.setRemovableBoardListener(object : RemovableBoardListener() {
            // Column index where the current column drag started. It is null when no column drag
            // is being tracked.
            var draggedColumnFrom: Int? = null

            override fun onItemDragStarted(column: Int, row: Int) {
                showRemoveArea()
                hapticClick(binding.board)
            }

            // Called for each intermediate position change while a column is dragged. The final
            // move is reported separately in onColumnDragEnded.
            override fun onColumnDragChangedPosition(oldPosition: Int, newPosition: Int) {
                viewModel.moveColumn(oldPosition, newPosition)
            }

            override fun onItemDragEnded(
                fromColumn: Int,
                fromRow: Int,
                toColumn: Int,
                toRow: Int
            ) {
                // The move and the subscription gate go to the view model. If the move is refused
                // there, the view model sends it back through moveEvents, where the adapters are
                // notified to undo it.
                viewModel.onItemMoved(
                    TagBoardView.Move(fromColumn, fromRow, toColumn, toRow),
                    limitsRouter
                )
                hideRemoveArea()
            }

            // Called when an item is dropped on the remove area. The item and its position go to
            // the view model before the area is hidden.
            override fun onItemRemoved(item: Any, column: Int, row: Int) {
                viewModel.onItemDismissed(item, column, row)
                afterBoardDispatch()
                hideRemoveArea()
            }

            // The remove area and status bar show the neutral colour when the dragged item is not
            // over the drop zone.
            override fun onItemRemoveDisable() {
                binding.removeArea.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.main))
                setStatusBarColor(R.color.main)
            }

            // The salmon colour and a haptic tick signal that releasing now removes the item.
            override fun onItemRemoveEnable() {
                binding.removeArea.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.salmon
                    )
                )
                setStatusBarColor(R.color.salmon)
                hapticClick(binding.board)
            }

            override fun onColumnDragStarted(position: Int) {
                AppLogger.debug(TAG, "onColumnDragStarted: $position")
                draggedColumnFrom = position
            }

            // Reports a move only if a start position was recorded, and uses the stored start
            // instead of the startPosition parameter. The stored value is reset first, so a second
            // end without a new start does nothing.
            override fun onColumnDragEnded(startPosition: Int, position: Int) {
                AppLogger.debug(TAG, "onColumnDragEnded: $position")
                draggedColumnFrom?.let { from ->
                    draggedColumnFrom = null
                    viewModel.onColumnMoved(from, position)
                }
            }
        })
    }

    /**
     * Each call replaces the click listeners on the header, so the menu always acts on the column
     * data passed last. Edit is shown only when tags can be edited. Sort, multiple selection and
     * CSV export are shown only for columns with contacts. Import stays visible. The auto-save
     * item reads cancel or enable depending on the column's current autoSave flag.
     */
    fun setupHeader(header: View, tagBoardColumn: CollabTagBoardColumn2) {
        LogUtils.debug(LogCategory.BOARD_TAG, {
            "setupHeader tag:$tagBoardColumn"
        })
        header.findViewById<View>(R.id.column_more).setSafeClickListener {
            // The drag is stopped and action modes are closed before the menu opens, so the menu
            // does not open over an active gesture.
            cancelBoardDrag()
            afterBoardDispatch()
            val menu = FileContextMenu(requireContext(),
                R.layout.menu_tag_column)
            val isFilled = tagBoardColumn.contacts.isNotEmpty()
            menu.setItemVisible(R.id.menu_edit_tag,
                viewModel.canEditTags())
            menu.setItemVisible(R.id.menu_sort_by, isFilled)
            menu.setItemVisible(R.id.menu_multiple_selection, isFilled)
            menu.setItemVisible(R.id.menu_export_to_csv, isFilled)
            menu.setOnItemClick(R.id.menu_sort_by) { showSortBy(tagBoardColumn) }
            menu.setOnItemClick(R.id.menu_multiple_selection) { startSelection(tagBoardColumn) }
            menu.setOnItemClick(R.id.menu_edit_tag) { viewModel.onAddColumnClick() }
            menu.setOnItemClick(R.id.menu_export_to_csv) { viewModel.exportToCsv() }
            menu.setOnItemClick(R.id.menu_import_from_csv) {
                sendFileDelegate.start(
                    CsvImporter.Request(CsvImporter.Source.TAG, tagBoardColumn.title)
                )
            }
            menu.updateItem(
                R.id.menu_automatically_save,
                R.id.menu_automatically_save_text,
                getString(if (tagBoardColumn.autoSave) R.string.cancel_autosave else R.string.automatically_save)
            )
            menu.setOnItemClick(R.id.menu_automatically_save) {
                autoSaveFragmentDelegate.onTagClick(tagBoardColumn)
            }
            menu.show(header.findViewById<View>(R.id.column_more))
        }
        header.findViewById<View>(R.id.column_add_new_contact).setSafeClickListener {
            viewModel.addContactToColumn(tagBoardColumn.uuid)
        }
    }

    override fun onDialogDismissed(dialog: DialogFragment) {

    }

    /**
     * Highlights the item only when the column's title matches the target tag's title and the
     * contact is in the list. The notification waits for the list's next pre-draw and is then
     * posted, so it reaches the row after the new list has been laid out. The payload sends the
     * row an idle blink state.
     */
    fun highlightItem(index: Int, adapter: TagColumnAdapter, contacts: List<ContactItem3>, boardItemToShow: TagBoardView.BoardItemToShow?) {
        if (boardItemToShow == null || adapter.boardTag.title != boardItemToShow.tag.title) return

        val position = contacts.indexOfFirst { it.contactUuid == boardItemToShow.contactUuid }
        if (position < 0) return

        binding.board.getRecyclerView(index)?.let { rv ->
            rv.doOnPreDraw { view ->
                view.post {
                    adapter.notifyItemChanged(position, SelectableBoardAdapter.BlinkState.IdleBlinkState)
                }
            }
        }
    }

    /**
     * Columns from index 1 onward lose their empty view and wrap their content. The count excludes
     * the add button when present: with 5 columns and the button, columns 1 to 3 are reset. The
     * first column shows the onboarding view when the board is empty and then fills the height (-1
     * is MATCH_PARENT). Otherwise it wraps its content.
     */
    fun showEmptyState(isEmpty: Boolean, hasAddNewColumn: Boolean) {
        val adapterSize = binding.board.columnCount - if(hasAddNewColumn) 2 else 1
        for (x in 1..adapterSize) {
            (binding.board.getRecyclerView(x) as? DragItemRecyclerView)?.showEmptyView(false)
            binding.board.columnLayout!!.getChildAt(x).layoutParams.height =
                RecyclerView.LayoutParams.WRAP_CONTENT
        }

        (binding.board.getRecyclerView(0) as? DragItemRecyclerView)?.showEmptyView(isEmpty)
        val columnLayoutParams = binding.board.columnLayout!!.getChildAt(0).layoutParams
        if (isEmpty) {
            columnLayoutParams.height = -1
        }else{
            columnLayoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Reverses showRemoveArea: the toolbar comes back, the area is reset to the neutral colour and
     * the status bar gets the theme colour for dark or light mode.
     */
    private fun hideRemoveArea() {
        with(binding) {
            searchToolbar.visibility = View.VISIBLE
            removeArea.visibility = View.GONE
            removeArea.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.main))
            setStatusBarColor(if (requireContext().isDarkMode()) R.color.card_bg else R.color.main)
        }
    }

    /**
     * Each column is appended after the existing ones and then filled with its contacts.
     */
    fun createColumns(board: List<CollabTagBoardColumn2>){
        board.forEach { columnData ->
            val adapter = createColumn(columnData)
            adapter.update(columnData.contacts)
        }
    }

    /**
     * The remove area takes the toolbar's place, and its icon grows from zero to full size over
     * 250 ms.
     */
    private fun showRemoveArea() {
        with(binding) {
            searchToolbar.visibility = View.GONE
            removeArea.visibility = View.VISIBLE
            removeIcon.visibility = View.VISIBLE
            removeIcon.scaleX = 0f
            removeIcon.scaleY = 0f
            removeIcon.animate().scaleX(1f).scaleY(1f)
                .setDuration(250)
                .start()
            setStatusBarColor(R.color.main)
        }
    }

    /**
     * A negative position appends the column, and any other position inserts it at that index. The
     * header is passed both as the column header and as the view used when the column is dragged.
     * The header listener keeps the count label in step with the column. When an item in a column
     * expands, the list is mapped back to its board column and every other column is collapsed.
     */
    fun createColumn(tagBoardColumn: CollabTagBoardColumn2, position: Int = -1, withEmptyView: Boolean = false): TagColumnAdapter {
        val adapter = TagColumnAdapter(tagBoardColumn.uuid,
            tagBoardColumn.title,
            tagBoardColumn,
            viewModel,
            tagsUtils,
            taskViewStateAdapter,
            this.binding.searchToolbar)
        adapter.clearExpanded()
        adapter.update(ArrayList())
        val emptyView: View? = if (withEmptyView) createOnboardingView() else null
        val header = createColumnHeader(tagBoardColumn)
        if (position < 0) {
            val layoutManager = LinearLayoutManager(requireContext())
            layoutManager.initialPrefetchItemCount = 20
            binding.board.addColumn(adapter, header, header, emptyView, false, false, layoutManager)
                .setHeaderListener { v, p -> updateHeaderCount(v, p) }
        } else {
            val layoutManager = LinearLayoutManager(requireContext())
            layoutManager.initialPrefetchItemCount = 20
            binding.board.insertColumn(adapter, position, header, header, emptyView, false, false, layoutManager)
                .setHeaderListener { v, p -> updateHeaderCount(v, p) }
        }
        adapter.setSelectionListener(object : SelectionChangeListener {
            override fun onSelectionChanged(recyclerView: RecyclerView, prevSelected: Int, selected: Int) {
                val list = recyclerView as DragItemRecyclerView
                val columnIndex = binding.board.columnOfList(list)
                val name = (list.adapter as? BoardColumnDelegate)?.name ?: ""
                Log.v("ExpandableViewAdapter", "onExpanded $name :: $columnIndex")
                if (columnIndex >= 0) {
                    onColumnExpanded(columnIndex)
                }
            }
        })
        return adapter
    }

    /**
     * Starts action mode on the first column whose adapter title equals this column's title. The
     * return leaves startSelection itself, because the repeat lambda is inlined.
     */
    fun startSelection(tagBoardColumn: CollabTagBoardColumn2) {
        with(binding.board) {
            val columnName = tagBoardColumn.title
            repeat(columnCount) { columnIndex ->
                val adapter = getAdapter(columnIndex) as? TagColumnAdapter
                if (adapter != null && adapter.title == columnName) {
                    adapter.startActionMode()
                    return
                }
            }
        }
    }

    /**
     * The dialog opens with the column's current sort type preselected. Its result arrives in
     * onSortChanged.
     */
    fun showSortBy(tagBoardColumn: CollabTagBoardColumn2) {
        SortByDialogFragment.show(childFragmentManager, tagBoardColumn.uuid, TagUtils.typeOf(tagBoardColumn.sortType))
    }

    /**
     * The header-only check prevents a second add button. The button is only added while tags can
     * be edited and always goes at the end of the board.
     */
    fun addNewColumnBtnIfNeeded() {
        LogUtils.debug(LogGroup.DEBUG, {
            "addNewColumnBtnIfNeeded ${binding.board.isLastColumnIsHeaderOnly} :: viewModel.canEditTags() ${viewModel.canEditTags()}"
        })
        if (!binding.board.isLastColumnIsHeaderOnly && viewModel.canEditTags()) {
            val header = View.inflate(activity, R.layout.view_tag_board_btn, null) as View
            header.setSafeClickListener { viewModel.onAddColumnClick() }

            binding.board.addHeaderOnly(header, LinearLayoutManagerWrapper(context))
        }
    }

    /**
     * Identity fields are set before update, so the adapter already carries the new column when
     * the contacts are dispatched. afterDispatch runs from the update callback, after the new list
     * has been applied.
     */
    fun updateColumn(adapter: TagColumnAdapter, column: CollabTagBoardColumn2, afterDispatch: () -> Unit = {}) {
        adapter.boardTag = column
        adapter.uuid = column.uuid
        adapter.title = column.title
        adapter.update(column.contacts) { afterDispatch() }
    }

    /**
     * A column whose sort type cannot be found, either because the adapter is not a
     * TagColumnAdapter or because no data column has its title, counts as custom order. That
     * allows reordering in it.
     */
    fun isCustomOrder(columnIndex: Int): Boolean {
        val columOrderType = columnOrderType(columnIndex)
        return columOrderType == null || columOrderType == SortType.CUSTOM
    }

    override fun onDialogCancelled(dialog: DialogFragment) = Unit

    /**
     * The translucent status flag has to be cleared and system bar drawing enabled, or the window
     * ignores statusBarColor.
     */
    fun setStatusBarColor(@ColorRes color: Int) {
        val window = requireActivity().window

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        // finally change the color
        window.statusBarColor = ContextCompat.getColor(requireContext(), color)
    }

    /**
     * Data and board columns are paired by index. Only headers with a TagColumnAdapter column get
     * new menu bindings. Titles and colours are not touched here.
     */
    fun updateHeaders(board: List<CollabTagBoardColumn2>) {
        repeat(board.size) { index ->
            val adapter = binding.board.getAdapter(index)
            val header = binding.board.getHeaderView(index)
            if (header != null && adapter != null && adapter is TagColumnAdapter) {
                setupHeader(header, board[index])
            }
        }
    }

    /**
     * The dialog is dismissed with state loss allowed before the action runs, so this also works
     * after the state has been saved.
     */
    override fun onContactAction(dialog: DialogFragment, contact: ContactItem3, action: ContactMenu.Action) {
        dialog.dismissAllowingStateLoss()
        actionsHandler.handleContactAction(contact, action)
    }

    /**
     * An empty column list leaves the empty state unchanged. Three columns holding 0, 0 and 0
     * contacts give a total of 0 and show the empty state. Any contact in any column hides it.
     */
    fun updateEmptyState(boardData: List<CollabTagBoardColumn2>, hasAddNewColumn: Boolean) {
        if (boardData.isNotEmpty()) {
            val itemsCount = boardData.map { column -> column.contacts.size }.sum()
            showEmptyState(itemsCount == 0, hasAddNewColumn)
        }
    }

    /**
     * Chooses one of three paths. With more than one board column, columns are updated in place by
     * index, stopping at the first non-TagColumnAdapter such as the add button. Data columns
     * beyond those on the board are not added here. With exactly one data column on a one-column
     * board, that adapter is reused and the method returns before the empty state is updated.
     * Otherwise every adapter is disposed, the board is cleared and all columns are rebuilt, with
     * the onboarding view only in the first.
     */
    fun updateBoardData(board: List<CollabTagBoardColumn2>, addNewColumn: Boolean, boardItemToShow: TagBoardView.BoardItemToShow?) {
        LogUtils.debug(LogCategory.BOARD_TAG, { "updateBoardData tag:${board.map { it.title to it.autoSave }}" })
        val columnCount = binding.board.columnCount
        if (columnCount > 1) {
            // just update
            for (index in board.indices) {
                // The safe cast and break end the loop at the add button or at any column that is
                // not a tag column.
                val adapter = binding.board.getAdapter(index) as? TagColumnAdapter ?: break

                binding.board.getHeaderView(index)?.let { setupHeader(it, board[index]) }
                logBoardState(msg = "updateBoardData")
                adapter.clearExpanded()
                updateColumn(adapter, board[index]) {
                    highlightItem(index, adapter, board[index].contacts, boardItemToShow)
                }
            }
            // A second pass refreshes titles and tag backgrounds after all contents have been
            // dispatched.
            for (index in board.indices) {
                updateHeader(binding.board.getHeaderView(index), board[index])
            }
        } else if (columnCount == 1 && board.size == 1 && !binding.board.isLastColumnIsHeaderOnly) {
            // just update
            (binding.board.getAdapter(0) as? TagColumnAdapter)?.let { adapter ->
                adapter.dispose()
                adapter.clearExpanded()
                updateColumn(adapter, board[0])
                if (addNewColumn) {
                    addNewColumnBtnIfNeeded()
                }
            }
            return
        } else {
            // recreate all
            repeat(binding.board.columnCount) { index ->
                (binding.board.getAdapter(index) as? TagColumnAdapter)?.dispose()
            }

            binding.board.clearBoard()

            board.forEachIndexed { index, columnData ->
                val adapter = createColumn(columnData, withEmptyView = index == 0)
                adapter.clearExpanded()
                updateColumn(adapter, columnData)
            }

            if (addNewColumn) {
                addNewColumnBtnIfNeeded()
            }
        }

        updateEmptyState(board, addNewColumn)
        logBoardState(msg = "updateBoardData")
    }

    /**
     * Closes every action mode open on the board. Callers run this before changing data, so no
     * column is left selecting rows that may be gone.
     */
    fun afterBoardDispatch() {
        binding.board.finishActionModes()
    }

    /**
     * Action modes are closed before the contact is hidden.
     */
    override fun onConfirmSingle(dialog: DialogFragment, contactUuid: String, doNotShowThisAgain: Boolean) {
        afterBoardDispatch()
        viewModel.hideContact(contactUuid, doNotShowThisAgain)
    }

    /**
     * Keeps only the given column expanded.
     */
    fun onColumnExpanded(adapterIndex: Int) {
        binding.board.clearExpandedColumnsExcept(adapterIndex)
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
        // Action modes are closed before the selection is handed to the delegate.
        afterBoardDispatch()
        moveToListenerFragmentDelegate.onSelected(
            dialog,
            contacts,
            from,
            fromRow,
            to,
            assignTo,
            removeColumnId
        )
    }

    private fun releaseBoard() = binding.board.release()

    /**
     * The board adapter's tag is matched to the current data by title, not uuid. The result is
     * null when either lookup fails.
     */
    fun columnOrderType(columnIndex: Int): SortType? {
        val tag = (binding.board.getAdapter(columnIndex) as? TagColumnAdapter)?.boardTag ?: return null
        val column = viewModel.boardLiveData.item?.data
            ?.firstOrNull { it.title == tag.title } ?: return null
        return column.sortType
    }

    /**
     * Exposes the base fragment's view-scoped container, which disposeOnDestroyView subscriptions
     * also use.
     */
    fun viewDisposables(): CompositeDisposable = onDestroyViewDisposables

    private fun logBoardState(tag: String = "BOARD", msg: String = "") {
        binding.board.logMessage(tag, msg)
    }

    /**
     * Leaving selection mode slides the bottom navigation up and then shows the action button.
     * Entering it hides the button first and then slides the navigation down with no delay.
     */
    private fun updateNavigationVisibility(isSelectionMode: Boolean) {
        if (!isSelectionMode) {
            bottomNavigation()?.let { slideUpBottomNav(it) { fabAnimator()?.show() } }
        } else {
            fabAnimator()?.hide {
                bottomNavigation()?.slideDownBottomNav(0L)
            }
        }
    }

    private fun cancelBoardDrag() {
        binding.board.stopDragging()
    }

    /**
     * startWith makes sure something is emitted even if the board never scrolls. debounce waits
     * for 150 ms without scroll events, and take(1) completes after the first result. With no
     * scrolling it emits 150 ms after subscription. With scroll events every 100 ms for one
     * second, it emits 150 ms after the last one.
     */
    private fun settledObservable(): Observable<Unit> =
        searchTextObservable.startWith(Observable.just(Unit)).debounce(150L, TimeUnit.MILLISECONDS).take(1L)

    private fun observeViewModel() {
        // A full snapshot of the board. Each one stops drags and closes action modes before
        // updateBoardData picks between updating in place and rebuilding.
        viewModel.boardLiveData.observe(viewLifecycleOwner) { holder: MutableValueHolder<TagBoardView.TagBoardColumns> ->
            val state = holder.value
            Log.v("TAGS", "\n boardLiveData: ${formatColumns(state.data)}}")
            cancelBoardDrag()
            afterBoardDispatch()
            updateBoardData(state.data, state.addNewColumn, state.boardItemToShow)
        }
        // Undoes a move the view model refused. The source column is told a row came back at
        // fromRow, and the target column is told the row at toRow is gone. Only adapter
        // notifications happen here.
        viewModel.moveEvents.observe(viewLifecycleOwner) { move: TagBoardView.Move ->
            Log.v("TAGS", "rollbackMove: $move")

            cancelBoardDrag()
            afterBoardDispatch()

            binding.board.getAdapter(move.fromColumn)?.notifyItemInserted(move.fromRow)

            binding.board.getAdapter(move.toColumn)?.notifyItemRemoved(move.toRow)
        }
        // An appended page of columns. isLastPage also decides whether the add button goes at the
        // end. The focused column is recorded before the new columns go in. The scroll back to it
        // is posted until after layout and only happens for a column index above 0.
        viewModel.columnPages.observe(viewLifecycleOwner) { loaded: TagBoardView.TagBoardColumnPage ->
            val boardData = loaded.data
            val hasAddNewColumn = loaded.isLastPage
            Log.v("TAGS", "boardLoadedMoreLiveData: $hasAddNewColumn :: ${formatColumns(boardData)}}")
            cancelBoardDrag()
            afterBoardDispatch()

            val currentFocusedColumn = binding.board.focusedColumn
            createColumns(boardData)
            if (hasAddNewColumn) {
                addNewColumnBtnIfNeeded()
            }

            updateEmptyState(boardData, hasAddNewColumn)
            requireView().post {
                Log.v("TAGS", "boardLoadedMoreLiveData: $currentFocusedColumn")
                if (currentFocusedColumn > 0) {
                    binding.board.scrollToColumn(currentFocusedColumn, true)
                }
            }
        }
        // An incremental change. Listed columns are disposed and removed in list order, and new
        // columns go in at columnCount - 1, which is before the last existing column.
        // updateBoardData then syncs all columns with currentColumns. showEmptyScreen, when
        // present, applies the empty state as if the add button were present.
        viewModel.actionsLiveData.observe(viewLifecycleOwner) { update: TagBoardActions ->
            Log.v("TAGS", formatTagBoardActions(update))
            cancelBoardDrag()
            afterBoardDispatch()
            update.changeTagBoardDM?.let {
                // Remove columns
                it.deleteColumnPosition?.forEach { columnIndex ->
                    (binding.board.getAdapter(columnIndex) as? TagColumnAdapter)?.dispose()
                    binding.board.removeColumn(columnIndex)
                }
                it.newColumns?.forEach { column ->
                    createColumn(column, binding.board.columnCount - 1)
                }

                updateBoardData(it.currentColumns, update.addNewColumn ?: false, update.boardItemToShow)
            }

            update.showEmptyScreen?.let { isEmpty ->
                showEmptyState(isEmpty, true)
            }
        }
        // Column data such as auto-save status only rebinds the header menus, so their labels and
        // actions reflect the new flags.
        viewModel.columnsData.observe(viewLifecycleOwner) { list: List<CollabTagBoardColumn2> ->
            LogUtils.debug(LogCategory.BOARD_TAG, { "autoSaveStatus $list" })
            updateHeaders(list)
        }
        viewModel.reloadSignal.observe(viewLifecycleOwner) { }
        // In selection mode, dragging and board scrolling are turned off, the board scrolls to a
        // column that is selecting and expanded columns collapse. If an expanded column's item
        // animator reports running, the navigation update is deferred to its finish listener plus
        // 100 ms, and the direct update is skipped. hasBlockedColumn keeps the result of the last
        // expanded column checked.
        viewModel.activeState.observe(viewLifecycleOwner) { isSelectionMode: Boolean ->
            var hasBlockedColumn = false
            with(binding.board) {
                for (columnIndex in 0 until columnCount) {
                    val adapter = getAdapter(columnIndex) as? SelectableDragItemAdapter<*, *>
                    adapter?.setDraggingEnabled(!isSelectionMode)
                    if (adapter != null && adapter.isSelectionMode && focusedColumn != columnIndex) {
                        scrollToColumn(columnIndex, true)
                    }
                    if (adapter is BoardColumnDelegate && adapter.isExpanded()) {
                        adapter.clearExpanded()
                        hasBlockedColumn = binding.board.getRecyclerView(columnIndex).itemAnimator?.isRunning {
                            handler.postDelayed({ updateNavigationVisibility(isSelectionMode) }, 100)
                        } ?: false
                    }
                }
                setScrollingEnabled(!isSelectionMode)
            }
            if (!hasBlockedColumn) {
                updateNavigationVisibility(isSelectionMode)
            }
        }
        // Drags are stopped before a sheet or dialog is shown over the board.
        viewModel.toolbarState.observe(viewLifecycleOwner) { state: ContactsViewState ->
            cancelBoardDrag()
            ContactSheets.show(childFragmentManager, state)
        }
        viewModel.contactDetailState.observe(viewLifecycleOwner) { state: ContactAction.ContactNavigation ->
            cancelBoardDrag()
            ContactActionDialog.show(childFragmentManager, ContactActionDialog.Params(state.contact))
        }
        // Board loading progress is shown by animating the progress view's visibility.
        viewModel.loadingLiveData.observe(viewLifecycleOwner) { binding.progress.animateVisibility(it) }
    }

    companion object {
        /**
         * Tag used in this fragment's log messages.
         */
        private const val TAG = "TagBoardFragment"
    }

}
