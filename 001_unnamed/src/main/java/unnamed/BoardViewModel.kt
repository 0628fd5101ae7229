/*
 * Backs the board screen. It keeps three things in memory and exposes them to the view through
 * LiveData and one-shot signals: the board columns, a proposals list shown as an extra column at a
 * saved position, and a recent calls/messages column. Loads run as Rx chains against repositories
 * and push their results into PublishSubjects; subscriptions in init filter repeats and write the
 * LiveData. Reloads come from onResume, user edits and sync, permission or archive events, and the
 * event-driven ones wait while a column is being dragged. View column indexes are shifted around
 * the recent slot and the proposals slot to address boardColumns(), and the column-edit, drag and
 * sort fields are shared by the callbacks that read and reset them.
 */
package unnamed

import ai.sync.calls.ErrorLogger
import ai.sync.fullreport.purchases.IBillingManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import com.woxthebox.draglistview.CopyableDragItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.Singles
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class BoardViewModel constructor(
    private val appContext: Context,
    private val boardUseCase: ContactRepository,
    private val removePriceProposalUseCase: PriceProposalInteractor,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val businessCardMessagesRepository: CallMessageRepository,
    private val analyticsTracker: EventTracker2,
    private val userSettings: UserSessionStorage,
    private val boardColumnLocalConverter: ColumnDtoMapper,
    private val exportBoardToCSVUseCase: BoardCsvExportIntentBuilder,
    private val appSettingsRepository: SettingsRepository,
    private val deleteCallUseCase: DeleteCallUseCase,
    private val archiveContactUseCase: ArchiveContactUseCase,
    private val removeBusinessCardMessageUseCase: ContactSyncService,
    private val showAdditionalScreenIfNeededUseCase: BoardStartupHelper,
    private val checkPermissionUseCase: CallPermissionChecker,
    private val contactInfoUseCase: ContactRepository4,
    private val getShareProposalIntentUseCase: ProposalShareIntentFactory,
    private val priceProposalRepository: PriceProposalRepository2,
    private val priceProposalChangeHandler: ContactDeleter,
    private val syncUseCase: SyncUseCase,
    private val smsDelegate: MultiChannelSender,
    private val getBoardRecentColumnUseCase: CallFeedRepository,
    private val getBoardProposalsUseCase: BoardColumnProposalsUseCase,
    private val boardProposalsSortDelegate: ProposalSortRepository,
    private val meetingsDelegate: ContactMeetingCreatedDelegate,
    private val billingManager: IBillingManager,
    private val getBoardContactMoveToStateUseCase: ContactBoardStateMapper,
    private val moveContactToBoardColumnUseCase: MoveContactsController,
    private val syncLastDeviceCallsUseCase: SyncLastCallsOnBoardUseCase,
    private val sendEmailToSelectedContactsUseCase: ContactEmailSender,
    private val workspaceManager: WorkspacePrefs,
    simultaneousCallsStateHandler: CallsStateHandler,
    archiveStatusChangedObserver: ArchiveStatusObserver,
    syncManager: SyncManager,
    private val filterByAssignedDelegate: WorkspaceMembersPresenter,
    private val teamMembersUseCase: TeamMemberUseCase,
    private val workspaceStateManager: PermissionsStore,
    private val assignContactUseCase: AssignContactUseCase,
    private val filePickerViewModelDelegate: FileUploadPresenter,
    private val syncProgress: SyncStatusManager,
    private val contactCopyHandler: ContactWorkspaceCopier,
    private val boardListener: DraggingState,
    private val permissionWatcher: PermissionWatcher,
) : BaseViewModel(), BoardView3, SearchContract, FlagSource, FileUploader2 {
    // Column being renamed. Only startColumnRename sets it. commitColumnEdit consumes it together
    // with pendingColumnTitle, and both commitColumnEdit and cancelColumnEdit reset it.
    private var pendingColumnId: String? = null
    // Title typed in the column dialog, set through setPendingColumnTitle. A blank value means
    // "keep the original" on rename and "create nothing" for a new column.
    private var pendingColumnTitle: String? = null
    // True from startNewColumn until commit, cancel or clearNewColumnTitle. While it is true and
    // no rename is pending, commitColumnEdit creates a column instead of renaming one.
    private var isNewColumn: Boolean = false
    // Title the column had when the rename started. commitColumnEdit falls back to it when the
    // typed title is blank.
    private var originalColumnTitle: String? = null
    // True only between an onResume that found basic permissions granted and the next onPause. It
    // gates the reloads driven by call-state changes and by finished syncs.
    private var isResumed = false
    private var contactView: ContactView? = null
    private lateinit var teamMembers: List<TeamMember>
    // Permission requester handed in by the view. It is only stored here and forwarded to the SMS
    // delegate.
    private var currentFilter: RxPermissions? = null
    // Set through updateFilter. While it reports isActive(), a board state equal to the one shown
    // still re-applies its proposals list (see the boardStateSubject filter in init).
    private var filterState: BoardFilter? = null
    // This is the view index of the proposals column, not an index into boardColumns(). It is
    // persisted through the settings (getProfileWorkspacePosition).
    private var selectedBoardPosition: Int = -1
    // The LiveData fields below are exposed only through the accessor overrides further down,
    // which the view observes.
    private val scrollPositionLiveData = MutableLiveData<Int>()
    private val loadingLiveData = MutableLiveData<Boolean>()
    private val recentItemsLiveData = MutableLiveData<List<ContactItem3>>()
    private val boardStateLiveData = MutableLiveData<BoardState>()
    private val proposalListStateLiveData = MutableLiveData<ProposalListState>()
    private val columnsLiveData = MutableLiveData<List<CollabBoardColumn3>>()
    // SingleLiveEvent and UnitSignal fields carry one-shot requests to the view, such as opening a
    // dialog, scrolling or reporting a removed column index.
    private val columnAddedEvents = SingleLiveEvent<CollabBoardColumn3>()
    private val columnIndexEvents = SingleLiveEvent<Int>()
    private val loadEvent = UnitSignal()
    private val recentSortEvents = UnitSignal()
    private val emptyStateLiveData = MutableLiveData<Boolean>()
    private val sortStateEvents = SingleLiveEvent<DateRangeFilter>()
    private val dialogEvent = UnitSignal()
    private val sortEvents = SingleLiveEvent<SyncPeriod>()
    private val scrollEvent = UnitSignal()
    private val sortLiveData = MutableLiveData<DateRangeFilter>()
    private val sortLabelLiveData = MutableLiveData<String>()
    private val sortSubtitleLiveData = MutableLiveData<String>()
    private val sortTitleLiveData = MutableLiveData<String>()
    private val addColumnEvent = UnitSignal()
    private val titleLiveData = MutableLiveData<String>()
    private val closeEvent = UnitSignal()
    private val columnMenuEvents = SingleLiveEvent<ContactColumnInfo>()
    private val messageLiveData = MutableLiveData<ContactsViewState>()
    private val contactSelectionLiveData = MutableLiveData<ContactEvent.ShowActions>()
    private val doneLiveData = MutableLiveData<Unit>()
    private val processingLiveData = MutableLiveData<Boolean>()
    private val selectionModeLiveData = MutableLiveData<Boolean>()
    private val callMenuEvent = UnitSignal()
    private val contactNameLiveData = MutableLiveData<String>()
    // In-memory board columns without the recent and proposals slots. updateColumnsFrom replaces
    // the whole list. Create, rename, remove, reorder and duplicate removal change it in place, so
    // the same instance is often re-sent through columnsSubject.
    private var columnsList: MutableList<CollabBoardColumn3> = ArrayList()
    // Current proposals list, stored by applyProposalState. Custom-order saves read it in
    // onItemMoved and sortColumn.
    private var contacts: MutableList<ContactItem3> = ArrayList()
    // Sort of the recent column. It starts as PlaceholderItem, the last-activity order. Change it
    // only through updateCallSort so that sortFilter() stays in step.
    private var sortOption: CallLogItem = CallLogItem.PlaceholderItem
    // Period filter for proposals. Unbounded means no date range, and onItemMoved saves a custom
    // drag order only while it is Unbounded.
    private var recentSort: SyncPeriod = SyncPeriod.Unbounded
    // Used for date-range labels: two-digit day, month and year separated by dots, in the default
    // locale.
    private val dateFormat = SimpleDateFormat("dd.MM.yy", Locale.getDefault())
    private val disposables = CompositeDisposable()
    // Despite its name, this carries the recent column items from loadRecent into recentItems().
    private val proposalsSubject: PublishSubject<List<ContactItem3>> = PublishSubject.create()
    // Feeds columns(). Re-sending the same list instance after an in-place change forces the view
    // to redraw (see the comparer in init).
    private val columnsSubject: PublishSubject<List<CollabBoardColumn3>> = PublishSubject.create()
    // Proposals-only updates from sendListState. They update the proposals fields and LiveData
    // without touching the columns.
    private val listStateSubject: PublishSubject<ProposalListState> = PublishSubject.create()
    // Full board snapshots from displayBoardWithProposals. applyBoard applies them after the
    // repeat filter in init.
    private val boardStateSubject: PublishSubject<BoardState> = PublishSubject.create()
    // Moves post-sync reloads back to the main thread. onPause removes all its callbacks, so
    // reloads still queued when the screen pauses never run.
    private val mainHandler = Handler(Looper.getMainLooper())
    // True while a column is dragged. It starts false so that reload waits in init pass at once
    // before any drag.
    private val dragSubject: BehaviorRelay2<Boolean> = BehaviorRelay2.createDefault(false)

    init {
        // sortFilter() is seeded from the default sortOption so the sort chooser shows a type
        // before any sort has been picked.
        sortFilter().value = sortOption.getType()
        columnDialogTitle().value = appContext.getString(R.string.edit_column_name)
        // Restores the proposals slot saved for this workspace. The value is clamped later, once
        // the column count is known.
        updateSelectedPosition(userSettings.getProfileWorkspacePosition(workspaceManager))
        // Restores the saved proposals sort type, if one exists. Otherwise the sort delegate's own
        // default stays.
        userSettings.workspace?.let { updateProposalsSortType(it) }

        // An equal recent list is dropped, so re-emitting identical items does not rebind the
        // recent column.
        addToCompositeDisposable(proposalsSubject.distinctUntilChanged().subscribeObservableLogged { recentItems().value = it })
        // An emission counts as a repeat only when it is a different list instance that is equal
        // to the previous one. The same mutated instance, re-sent by rename, cancel or move
        // handling, always reaches columns(). A freshly loaded list that is equal is dropped.
        addToCompositeDisposable(columnsSubject.distinctUntilChanged { prev, next -> prev !== next && prev == next }.subscribeObservableLogged { columns().value = it })

        // A board state passes when nothing is shown yet or it differs from boardState().value,
        // and applyBoard then applies it. An equal state is dropped. With an active filter, the
        // dropped state's proposals are still re-applied and re-posted, and the recent column is
        // re-notified.
        addToCompositeDisposable(boardStateSubject.filter { state ->
            ErrorLogger.logInfo("Board", "_boardState: Same")
            val currentState = boardState().value ?: return@filter true
            if (state != currentState) {
                return@filter true
            }
            val filter = activeFilter()
            if (filter != null && filter.isActive()) {
                applyProposalState(state.listState)
                proposalListState().value = state.listState
                resetCurrentCallsStatic()
            }
            false
        }.subscribeObservableLogged { applyBoard(it) })

        // Repeated proposals-only states are dropped. applyProposalState runs before the LiveData
        // write, so the selected position and the drag ids are set before observers read them.
        addToCompositeDisposable(listStateSubject.distinctUntilChanged().subscribeObservableLogged {
            applyProposalState(it)
            proposalListState().value = it
        })

        // A burst of simultaneous-call changes within 500 ms collapses into one recent reload,
        // which is skipped while the screen is paused.
        addToCompositeDisposable(
            simultaneousCallsStateHandler.unitObservable.debounce(500L, TimeUnit.MILLISECONDS)
                .subscribeObservableLogged {
                    if (isResumed) {
                        reloadSortedBoard()
                    }
                }
        )
        // Loading is true while either stream reports syncing. combineLatest emits only after both
        // streams have emitted at least once.
        val loadingChanges: Observable<Boolean> = Observable.combineLatest(syncing(), contactsSyncing()) { first: Boolean, second: Boolean ->
            first || second
        }
        addToCompositeDisposable(loadingChanges.subscribeObservableLogged { loading().value = it })

        // Board reload triggers; waits until no column is being dragged
        addToCompositeDisposable(
            syncManager
                .status.filter { it == SyncState.ACTUAL }.map { Unit }
                .mergeWith(permissionWatcher.observeDataPrefetched())
                .mergeWith(contactsSyncing().filter { !it }.map { Unit })
                .mergeWith(archiveStatusChangedObserver.observeStates().map { Unit })
                .throttleLast(200L, TimeUnit.MILLISECONDS)
                .switchMapSingle { waitColumnStopDragging(dragSubject) }
                .subscribeObservableLogged {
                    // Runs after the last trigger of each 200 ms window, once dragSubject reports
                    // no drag. switchMapSingle drops a pending wait when a newer trigger arrives,
                    // so overlapping triggers lead to a single reload.
                    onSyncFinished()
                })
        // Every change to the assigned-members filter, debounced by the delegate, reloads the
        // board with the new filter.
        disposeOnCleared(
            filterByAssignedDelegate.observeDebouncedChanges()
                .subscribeObservableLogged { loadBoard() }
        )
        // Binds the delegate's filter to the board screen. The returned disposable is released
        // when the ViewModel is cleared.
        disposeOnCleared(
            filterByAssignedDelegate.bindFilter(ProposalFilter.BOARD)
        )
        // teamMembers stays unset until the first emission. onItemsMoved() reads it in team
        // workspaces.
        disposeOnCleared(
            teamMembersUseCase.teamMembersChanges().subscribeObservableLogged {
                this.teamMembers = it
            }
        )
    }

    // The same value, including null, is also passed to the SMS delegate, so attaching or clearing
    // the view updates both.
    override fun attachBoardView(value: ContactView?) {
        this.smsDelegate.setTemplate(value)
        this.contactView = value
    }

    // Every view action in this class goes through this with ?., so without an attached view those
    // actions silently do nothing.
    override fun boardView(): ContactView? = contactView

    // Forwarded to the SMS delegate as well as stored.
    override fun attachPermissionRequester(value: RxPermissions?) {
        this.smsDelegate.setSchedule(value)
        this.currentFilter = value
    }

    // Returns the recent column to last-activity order. The label is cleared with null, and the
    // title switches to the last-activity text.
    override fun resetCallSort() {
        updateCallSort(CallLogItem.PlaceholderItem)
        loadRecent(sortOption)
        callSortChanges().emit()
        callSortLabel().value = null
        callSortTitle().value = callSortTitleFor(sortOption)
    }

    // DividerItem serves as the "recent" sort. callSortLabelFor gives it the same label as
    // CallType.NONE.
    override fun sortByRecent() {
        this.updateCallSort(CallLogItem.DividerItem)
        loadRecent(sortOption)

        callSortChanges().emit()
        callSortLabel().value = callSortLabelFor(sortOption)
        callSortTitle().value = callSortTitleFor(sortOption)
    }

    // PlaceholderItem gets the last-activity title. Every other item gets the call-history title.
    fun callSortTitleFor(sort: CallLogItem): String {
        return if (sort is CallLogItem.PlaceholderItem) {
            appContext.getString(R.string.text_last_activity)
        } else {
            appContext.getString(R.string.call_history)
        }
    }

    // Only a CallTypeItem is applied at once. A DateRangeItem opens the date picker, and the
    // stored range comes from the picked dates rather than the item. PlaceholderItem and
    // DividerItem are ignored here.
    override fun onCallSortSelected(sort: CallLogItem) {
        if (sort is CallLogItem.CallTypeItem) {
            updateCallSort(sort)
            loadRecent(sort)
            callSortChanges().emit()
            callSortLabel().value = callSortLabelFor(sort)
            callSortTitle().value = callSortTitleFor(sort)
        } else if (sort is CallLogItem.DateRangeItem) {
            boardView()?.showDateRangePicker { from, to ->
                onCallDateRangePicked(sort, from, to)
            }
        }
    }

    // Builds the sort word followed by the call-type text. PlaceholderItem and unlisted call types
    // give null, which clears the label. A date range gives "<date label>: start - end" formatted
    // with dateFormat.
    fun callSortLabelFor(sort: CallLogItem): String? {
        return when (sort) {
            is CallLogItem.CallTypeItem -> when (sort.callType) {
                CallType.NONE -> appContext.getString(R.string.text_sort) + " " + appContext.getString(R.string.recent)
                CallType.INCOMING -> appContext.getString(R.string.text_sort) + " " + appContext.getString(R.string.text_sort_incoming_calls)
                CallType.OUTGOING -> appContext.getString(R.string.text_sort) + " " + appContext.getString(R.string.text_sort_outgoing_calls)
                CallType.MISSED -> appContext.getString(R.string.text_sort) + " " + appContext.getString(R.string.text_sort_missed_calls)
                else -> null
            }
            is CallLogItem.DateRangeItem -> String.format(
                "%s: %s - %s",
                appContext.getString(R.string.text_sort_date),
                dateFormat.format(sort.start),
                dateFormat.format(sort.end)
            )
            CallLogItem.PlaceholderItem -> null
            CallLogItem.DividerItem -> appContext.getString(R.string.text_sort) + " " + appContext.getString(R.string.recent)
        }
    }

    // Only a Between period has a label. Unbounded returns null, which clears the label.
    fun recentSortLabelFor(sort: SyncPeriod): String? {
        if (sort is SyncPeriod.Between) {
            return String.format(
                "%s: %s - %s",
                appContext.getString(R.string.text_sort_date),
                dateFormat.format(sort.start),
                dateFormat.format(sort.end)
            )
        }
        return null
    }

    // Unbounded is applied at once and reloads proposals. Between only opens the picker, and
    // onRecentDateRangePicked applies the picked range.
    override fun onRecentSortSelected(sort: SyncPeriod) {
        when (sort) {
            is SyncPeriod.Unbounded -> {
                updateRecentSort(sort)
                loadSortedProposals(sort)

                recentSortChanges().emit()
                recentSortLabel().value = recentSortLabelFor(sort)
            }
            is SyncPeriod.Between -> {
                boardView()?.showDateRangePicker { from, to ->
                    onRecentDateRangePicked(from, to)
                }
            }
        }
    }

    override fun recentSortChanges(): UnitSignal = recentSortEvents

    override fun callSortLabel(): MutableLiveData<String> = sortLabelLiveData

    // Written by loadRecent. It is true when the recent list has items or the call-log permission
    // is granted.
    override fun recentColumnVisible(): MutableLiveData<Boolean> = emptyStateLiveData

    // Backed by sortTitleLiveData, while callSortTitle() below is backed by sortSubtitleLiveData.
    override fun recentSortLabel(): MutableLiveData<String> = sortTitleLiveData

    override fun callSortTitle(): MutableLiveData<String> = sortSubtitleLiveData

    override fun columnDialogTitle(): MutableLiveData<String> = titleLiveData

    override fun scrollRequests(): UnitSignal = scrollEvent

    override fun columnMenuRequests(): SingleLiveEvent<ContactColumnInfo> = columnMenuEvents

    override fun moveToState(): MutableLiveData<ContactsViewState> = messageLiveData

    override fun contactActionsEvent(): MutableLiveData<ContactEvent.ShowActions> = contactSelectionLiveData

    override fun doneEvents(): MutableLiveData<Unit> = doneLiveData

    override fun processing(): MutableLiveData<Boolean> = processingLiveData

    override fun selectedContactUuid(): MutableLiveData<String> = contactNameLiveData

    override fun closeRequests(): UnitSignal = closeEvent

    override fun filePickerEvents(): LiveData<Unit> = filePickerViewModelDelegate.pickFileEvents()

    override fun fileUploadFinished(): LiveData<Unit> = filePickerViewModelDelegate.successEvent

    override fun scrollPosition(): MutableLiveData<Int> = scrollPositionLiveData

    override fun loading(): MutableLiveData<Boolean> = loadingLiveData

    override fun boardState(): MutableLiveData<BoardState> = boardStateLiveData

    override fun proposalListState(): MutableLiveData<ProposalListState> = proposalListStateLiveData

    override fun columns(): MutableLiveData<List<CollabBoardColumn3>> = columnsLiveData

    override fun newColumnEvents(): SingleLiveEvent<CollabBoardColumn3> = columnAddedEvents

    override fun addColumnRequests(): UnitSignal = addColumnEvent

    override fun sortFilterEvents(): SingleLiveEvent<DateRangeFilter> = sortStateEvents

    override fun sortFilter(): MutableLiveData<DateRangeFilter> = sortLiveData

    override fun dialogRequests(): UnitSignal = dialogEvent

    override fun columnRemovedEvents(): SingleLiveEvent<Int> = columnIndexEvents

    // The last-activity column's "more" button; the fragment opens that column's menu.
    fun onCallMoreClick() {
        callMenuEvent.emit()
    }

    // Returns the same signal that onCallMoreClick emits.
    fun resetFiltersEvent(): UnitSignal = callMenuEvent

    override fun openCallSort() {
        // Opens the sort chooser preset to the type of the current recent sort.
        sortFilterEvents().value = sortOption.getType()
    }

    override fun onItemsShared(column: SelectableColumn, selectedItems: List<SelectableItem3>) {
        smsDelegate.sendBusinessCardDelegate.shareSelectedItems(selectedItems)
    }

    // View column 0 is the recent column. When hasProposal is true, the proposals column sits at
    // view index selectedPosition(). Every other view index maps to boardColumns() by subtracting
    // one, or two for indexes past the proposals slot. delayUntil is waited for after the move is
    // saved and before the reload.
    override fun onItemMoved(
        fromColumn: Int,
        fromRow: Int,
        toColumn: Int,
        toRow: Int,
        hasProposal: Boolean,
        contactUuid: String?,
        delayUntil: Completable
    ) {
        ErrorLogger.logInfo("BOARD", "onItemMoved $fromColumn :: $toColumn")
        // A drop back on the same cell changes nothing and saves nothing.
        if (fromColumn == toColumn && fromRow == toRow) {
            ErrorLogger.logInfo("BOARD", "onItemMoved: skip")
            return
        }
        // Example: with selectedPosition() 3 and hasProposal, view column 2 maps to board index 1,
        // view column 5 maps to board index 3, and view column 3 is the proposals slot.
        val mappedColumn = if (hasProposal && toColumn > selectedPosition()) toColumn - 2 else toColumn - 1
        // The proposals slot has no board column, so a drop there leaves column null.
        val column = if (hasProposal && toColumn == selectedPosition()) null else this.boardColumns().getOrNull(mappedColumn)
        // Takes whatever contact sits at toRow in the mapped column. It is null for the proposals
        // slot or a row beyond the list.
        val movedContact = column?.contacts?.getOrNull(toRow)

        if (movedContact == null) {
            // Of the cases with no contact, only a reorder inside the proposals slot, with an
            // Unbounded period and CUSTOM sort, is saved. Every other such drop does nothing.
            if (fromColumn == toColumn && toColumn == selectedPosition() && this.recentSortOption() == SyncPeriod.Unbounded && this.proposalsSortType() == SortType.CUSTOM) {
                // Proposals without a contact have blank uuids and are left out of the saved
                // order.
                val uuids = proposals()
                    .map { it.contactUuid }
                    .filter { !it.isBlank() }
                saveOrder(uuids)
                this.scrollPosition().value = toRow
                ErrorLogger.logInfo("BOARD", "Price proposals order changed")
                return
            }
        } else {
            // Saves the move and then refreshes the board. previousContact is the row just above
            // the drop point (null at row 0) and acts as the insertion anchor. fromRecent marks a
            // drag out of the recent column.
            fun executeTask(previousContact: ContactItem3?, fromRecent: Boolean) {
                val scrollTo = ScrollTarget(movedContact.contactUuid, this.columnIdAt(mappedColumn))
                // The save goes to the target column's uuid. Its result value is discarded and
                // only completion matters. Errors are reported, and a sync runs first.
                val moveTask = boardUseCase.insertOrUpdateContact(
                    movedContact.contactUuid,
                    movedContact.contactWorkspaceId,
                    previousContact?.contactUuid,
                    this.columnIdAt(mappedColumn),
                    false,
                    fromRecent
                ).ignoreElement()
                    .doOnError { error -> CrashReporter.report(error) }
                    .syncBefore(syncUseCase, true)
                    .andThen(delayUntil)

                // When the move completes, the board reloads scrolled to the moved contact, the
                // recent column reloads, and the move is tracked.
                addToCompositeDisposable(
                    moveTask.subscribeCompletableComplete {
                        ErrorLogger.logInfo("BOARD", "insertOrUpdateContact: $fromColumn")
                        loadBoard(scrollTo)
                        reloadSortedBoard()
                        trackItemMoved(fromColumn, toColumn)
                    }
                )
            }

            // The contact can already appear elsewhere on the board, and that decides whether the
            // other copy is removed and whether the user must confirm.
            val itemCount = this.countContactOccurrences(movedContact.contactUuid)
            if (itemCount <= 1) {
                // A single occurrence is a plain move. It counts as coming from recent only when
                // the drag started in view column 0.
                executeTask(contactBefore(mappedColumn, toRow), fromColumn == 0)
            } else {
                // Counts how many times the moved contact appears in the target column after the
                // drop.
                val duplicatesInTargetColumn = this.boardColumns()[mappedColumn].contacts
                    .count { it.contactUuid == movedContact.contactUuid }

                // Two or more copies in the target column: the move is saved and the other copy is
                // removed locally without asking.
                if (duplicatesInTargetColumn > 1) {
                    executeTask(contactBefore(mappedColumn, toRow), false)
                    removeDuplicate(movedContact.contactUuid, mappedColumn, toRow)
                    columnsSubject.onNext(this.boardColumns())
                } else {
                    // The contact also sits in another column, and position is its first other
                    // occurrence in column order. If none is found, the title of board column 0 is
                    // shown.
                    val position = findDuplicatePosition(movedContact.contactUuid, mappedColumn, toRow)
                    val contactsState = this.boardView()
                    if (contactsState != null) {
                        // The view asks whether to move the contact from the other column's title
                        // to the target's. Confirming saves the move and drops the other copy.
                        contactsState.moveContactColumn(
                            movedContact.displayName,
                            this@BoardViewModel.boardColumns()[position?.column ?: 0].title,
                            this@BoardViewModel.boardColumns()[mappedColumn].title,
                            {
                                executeTask(contactBefore(mappedColumn, toRow), false)
                                removeDuplicate(movedContact.contactUuid, mappedColumn, toRow)
                                columnsSubject.onNext(this.boardColumns())
                            }
                        ) {
                            (boardColumns()[mappedColumn].contacts as MutableList).removeAt(toRow)
                            // Cancelling removes the dropped copy at toRow and re-sends the same
                            // list instance, which passes the repeat filter, so the view redraws
                            // without it.
                            columnsSubject.onNext(boardColumns())
                            if (fromColumn == 0) {
                                // When the drag came from the recent column, re-notifying
                                // recentItems() makes that column redraw its unchanged items.
                                resetCurrentCallsStatic()
                            }
                        }
                    }
                }
            }
        }
    }

    // Only moves between different columns are tracked and mark the user as registered. Reorders
    // inside one column do neither.
    fun trackItemMoved(fromColumn: Int, toColumn: Int) {
        if (fromColumn != toColumn) {
            analyticsTracker.trackEvent("BOARD_MOVE_ITEM")
            userSettings.isRegistered = true
        }
    }

    // Builds the state for the "move to" sheet from the selection, board columns, current sort and
    // proposals slot, and publishes it through moveToState().
    override fun onItemsMoved(
        column: SelectableColumn,
        selectedItems: List<SelectableItem3>,
        isMove: Boolean,
        isRemoveColumn: Boolean
    ) {
        Logger11.log(LogCategory.TAG_BOARD, { "onMoveTo isRemoveColumn $isRemoveColumn " })
        val data = getBoardContactMoveToStateUseCase.buildState(
            column,
            selectedItems,
            ContactBoardStateMapper.Input(boardColumns(), sortOption, selectedPosition(), column.columnUuid)
        )
        val liveData = moveToState()
        // In workspaces with several members, the sheet also lists teamMembers and carries the
        // isMove flag. teamMembers must have been emitted before this runs. A null state from the
        // mapper is kept as null.
        var dataState = if (workspaceStateManager.hasMultipleMembers()) {
            data?.copy(members = teamMembers, isMoveTo = isMove) ?: data
        } else {
            data
        }

        // When a column is removed, its own entry is taken out of the move targets
        if (isRemoveColumn) {
            // Precondition: the mapper returned a state when isRemoveColumn is set. The selected
            // entry, the column being removed, is kept aside as removeColumn.
            val selectedColumn = dataState!!.items.firstOrNull { it.isSelected } as? BoardMoveToColumn
            val remainingColumns = dataState.items.toMutableList()
            remainingColumns.removeIf { it.isSelected }
            dataState = dataState.copy(columns = remainingColumns.toList(), removeColumn = selectedColumn)
        }

        liveData.value = dataState
    }

    // Only selected items with a non-blank contact uuid are considered, and an empty selection
    // does nothing.
    override fun onItemsSelected(column: SelectableColumn, selectedItems: List<SelectableItem3>) {
        val contactUuids = selectedItems.collectNonBlankContactIds()
        if (contactUuids.isNotEmpty()) {
            // When the user has opted out of the confirmation, the contacts are hidden from the
            // app at once and both columns reload. Otherwise the view asks to delete them.
            if (appSettingsRepository.isDoNotShowPersonalContactConfirmation()) {
                analyticsTracker.trackEvent("DONT_SHOW_IN_APP")
                addToCompositeDisposable(
                    contactInfoUseCase.setAllHiddenInApp(contactUuids, true)
                        .subscribeCompletableComplete {
                            refreshRecent()
                            loadBoard()
                            appContext.showToastResource(R.string.done)
                        }
                )
                return
            }
            boardView()?.deleteContacts(contactUuids)
        }
    }

    // Adding from the selection bar runs the same confirmed removal as onItemsRemoved.
    override fun onItemsAdded(column: SelectableColumn, selectedItems: List<SelectableItem3>) = onItemsRemoved(column, selectedItems)

    override fun setActive(active: Boolean) {
        selectionModeLiveData.value = active
    }

    fun selectionMode(): LiveData<Boolean> = selectionModeLiveData

    override fun onItemsRemoved(column: SelectableColumn, selectedItems: List<SelectableItem3>) {
        // Nothing is removed until the view's confirmation callback runs.
        boardView()?.confirmAction { onRemoveFromListSelected(column, selectedItems) }
    }

    private fun onRemoveFromListSelected(
        column: SelectableColumn,
        selectedItems: List<SelectableItem3>
    ) {
        analyticsTracker.trackEvent("MULTIPLE_SELECTION_REMOVE_FROM_LIST")
        // The removal depends on the column type: board and proposal items are archived with undo,
        // while recent items go through a copy, archive and delete chain.
        when (column.columnType) {
            ColumnType.BOARD_CONTACT,
            ColumnType.PROPOSAL -> {
                onArchiveContacts(selectedItems.collectNonBlankContactIds())
            }
            ColumnType.RECENT -> {
                // In the recent column, message rows are removed by their own uuid and call rows
                // by the uuid of the contact they belong to.
                val messageIds = selectedItems
                    .filter { it.itemType == ItemType.RECENT_MESSAGE }
                    .collectUuids()
                val callsContactUuids = selectedItems
                    .filter { it.itemType == ItemType.RECENT_CALL }
                    .collectNonBlankContactIds()

                // With no message rows, the delete step completes at once so the chain still
                // emits.
                val deleteContactMessages = if (messageIds.isNotEmpty()) {
                    removeBusinessCardMessageUseCase.deleteMessages(messageIds)
                } else {
                    Completable.complete()
                }

                // The order is: copy the call contacts, archive the uuids that copy returns
                // (paired with their undo handles), then delete the messages, and finally emit the
                // pair.
                val deleteMessages =
                    contactCopyHandler.copyContacts(callsContactUuids)
                        .flatMap { contactUuids ->
                            archiveContactUseCase.archiveContacts(contactUuids).map { handles -> contactUuids to handles }
                        }
                        .flatMap { result -> deleteContactMessages.andThen(Single.just(result)) }

                addToCompositeDisposable(
                    deleteMessages.subscribeSingleLogged(
                        onSuccess = { (contactUuids, handles) ->
                            onContactsMoved(contactUuids, handles)
                        }
                    )
                )
            }
            ColumnType.TAG_BOARD_CONTACT -> {
                TODO()
            }
        }
    }

    override fun onSendBulkMessage(receivers: List<SmsReceiver>, message: String, type: MessageType) {
        smsDelegate.sendMessage(receivers, message, type)
    }

    override fun openRecentSort() {
        // Opens the period chooser preset to the current proposals period.
        recentSortRequests().value = recentSortOption()
    }

    override fun moveContactsToColumn(
        contactUuids: List<String>,
        toColumnId: String,
        delayUntil: Completable,
        assignTo: TeamMember?
    ) {
        // An empty list returns early. onItemsMoved reads contactUuids.first(), which would throw
        // on an empty list.
        if (contactUuids.isEmpty()) {
            return
        }
        val onDone: () -> Unit = { onItemsMoved(contactUuids, toColumnId, assignTo) }
        // Moves all contacts to the column, optionally assigning them, then waits for delayUntil
        // before reloading.
        val completable = moveContactToBoardColumnUseCase.moveContacts(contactUuids, toColumnId, assignTo)
            .andThen(delayUntil)
        addToCompositeDisposable(completable.subscribeCompletableComplete(onDone))
    }

    private fun onItemsMoved(
        contactUuids: List<String>,
        toColumnId: String,
        assignTo: TeamMember?
    ) {
        ErrorLogger.logInfo(
            "BOARD",
            "onItemsMoved contactUuids $contactUuids toColumnId $toColumnId assignTo $assignTo"
        )
        // Reloads the board scrolled to the first moved contact in the target column, with all
        // moved uuids passed along. The recent column reloads as well.
        loadBoard(ScrollTarget(contactUuids.first(), toColumnId, contactUuids))
        reloadSortedBoard()
    }

    override fun onArchiveContacts(contactUuids: List<String>, removeColumnId: String?) {
        // When a column id is given, that column's deletion starts before the archive call, and
        // the two run independently.
        if (removeColumnId != null) {
            removeColumn(removeColumnId)
        }
        val doOnSuccess: (List<ArchiveContactUseCase.UndoHandle>) -> Unit = { handles ->
            onContactsMoved(contactUuids, handles)
        }
        addToCompositeDisposable(archiveContactUseCase.archiveContacts(contactUuids).subscribeSingleLogged(onSuccess = doOnSuccess))
    }

    // Dialing ignores the workspace id and goes through callNumber.
    override fun dialPhoneNumber(contactUuid: String, contactWorkspaceId: String, phoneNumber: String) = callNumber(contactUuid, phoneNumber)

    override fun confirmContactAction(contactUuid: String, onConfirmed: () -> Unit) {
        boardView()?.confirmAction(onConfirmed)
    }

    override fun callNumber(contactUuid: String, phoneNumber: String) {
        // The number is formatted by the helper before the view places the call, and each call is
        // tracked with the board screen as its source.
        boardView()?.callPhone(phoneNumberHelper.formatNumber(phoneNumber))
        analyticsTracker.trackEventParams("CALL", mapOf("screen" to "board"))
    }

    override fun onCallButtonClicked(contactUuid: String, phoneNumber: String) {
        boardView()?.callPhone(phoneNumberHelper.formatNumber(phoneNumber))
        analyticsTracker.trackEventParams("CALL", mapOf("screen" to "board"))
    }

    override fun onEditContactClicked(contactUuid: String, contactWorkspaceId: String?) {
        boardView()?.openContactWorkspace(contactUuid, contactWorkspaceId)
    }

    override fun sortColumn(columnId: String, sortType: SortType) {
        // "-1" identifies the proposals column
        if (columnId == "-1") {
            // Leaving or re-applying CUSTOM first saves the current proposals order, so a custom
            // order set by dragging is kept.
            if (proposalsSortType() == SortType.CUSTOM) {
                val proposalContacts = proposals().map { it.contactUuid }
                val proposalContactsFiltered = proposalContacts.filter { !it.isBlank() }
                saveOrder(proposalContactsFiltered)
            }
            updateProposalsSortType(sortType)
            // Proposals reload with the current period so the new sort type takes effect.
            loadSortedProposals(recentSortOption())
        } else {
            addToCompositeDisposable(
                boardUseCase.sortColumn(columnId, sortType)
                    .subscribeCompletableComplete {
                        loadBoard()
                    }
            )
        }
    }

    override fun updateSelectedPosition(value: Int) {
        // Persists the slot per workspace as well as caching it. Every clamp or state update
        // therefore writes settings.
        userSettings.setProfileWorkspacePosition(workspaceManager, value)
        selectedBoardPosition = value
    }

    override fun selectedPosition(): Int = selectedBoardPosition

    /** Starts a new price proposal for the contact (one dropped on the proposals column). */
    override fun assignWorkspace(contactUuid: String, contactWorkspaceId: String?) {
        boardView()?.createPriceProposal(contactUuid, contactWorkspaceId)
    }

    override fun onItemEditRequested(uuid: String, contactUuid: String?) {
        // Same screen as onItemOpened, but with the edit flag set to true.
        boardView()?.openEditPriceProposal(uuid, contactUuid, true)
    }

    override fun onItemOpened(uuid: String, contactUuid: String?) {
        boardView()?.openEditPriceProposal(uuid, contactUuid)
    }

    override fun removeProposal(proposalUuid: String) {
        // Nothing is removed until the view's dialog confirms. The proposal then goes through
        // acceptProposal and the proposals reload.
        boardView()?.showRemoveDialog {
            addToCompositeDisposable(
                removePriceProposalUseCase.acceptProposal(proposalUuid)
                    .subscribeCompletableComplete {
                        loadSortedProposals(recentSortOption())
                    }
            )
        }
    }

    override fun onAddColumnClicked() {
        // The board allows at most MAX_COLUMN_COUNT columns, and at the limit the view only shows
        // the maximum instead of opening the dialog.
        if (boardColumns().size >= MAX_COLUMN_COUNT) {
            boardView()?.setMaxColumnCount(MAX_COLUMN_COUNT)
        } else {
            // The shared column dialog gets the "add list" title before it opens.
            this.columnDialogTitle().value = appContext.getLocalizedString(R.string.add_list)
            this.addColumnRequests().emit()
        }
    }

    override fun startNewColumn() {
        // Switches the column dialog into create mode and drops any rename in progress.
        isNewColumn = true
        pendingColumnId = null
        pendingColumnTitle = null
    }

    override fun setPendingColumnTitle(title: String) {
        this.pendingColumnTitle = title
    }

    override fun createColumn(title: String) {
        // On success the new column is appended to the local list and announced through
        // newColumnEvents. columnsSubject is not re-sent here.
        addToCompositeDisposable(
            boardUseCase.addColumn(title)
                .subscribeSingleLogged(
                    onSuccess = { column ->
                        boardColumns().add(column)
                        newColumnEvents().value = column
                        analyticsTracker.trackEvent("BOARD_NEW_COLUMN")
                    }
                )
        )
    }

    override fun callSortChanges(): UnitSignal = loadEvent

    override fun fileUploadState(): LiveData<UploadItemsStatus> = filePickerViewModelDelegate.uploadStatus

    override fun onSendSms(contactUuid: String, phoneNumber: String, contactName: String, subscriptionId: Int?) {
        smsDelegate.sendSmsDelegate.sendSmsToNumber(contactUuid, phoneNumber, contactName, subscriptionId)
    }

    override fun updateFilter(bj: BoardFilter?) {
        this.filterState = bj
    }

    override fun activeFilter(): BoardFilter? = filterState

    override fun recentSortRequests(): SingleLiveEvent<SyncPeriod> = sortEvents

    // Clearing the drag flag lets sync-triggered reloads that were held back by waitColumnStopDragging() go
    // ahead.
    @Synchronized
    override fun onColumnDragFinished(fromPosition: Int, toPosition: Int) {
        // After a column reorder, all data of the active workspace is synced. The result is
        // ignored and only errors are logged.
        addToCompositeDisposable(
            workspaceManager.activeWorkspaceIdSingle()
                .doOnSuccess { workspaceId -> syncUseCase.syncAllData(workspaceId) }
                .subscribeSingleLogged(
                    onSuccess = { }
                )
        )
        analyticsTracker.trackEvent("BOARD_MOVE_COLUMN")
        // Clearing the flag releases reloads that were waiting in init for the drag to end.
        dragSubject.accept(false)
        boardListener.setDragging(false)
    }

    @Synchronized
    override fun onColumnDragStarted(fromPosition: Int) {
        // Both flags are set before any reordering, so triggers arriving during the drag wait
        // until onColumnDragFinished.
        dragSubject.accept(true)
        boardListener.setDragging(true)
    }

    override fun clearNewColumnTitle() {
        // Leaves create mode without touching a pending rename.
        isNewColumn = false
        pendingColumnTitle = null
    }

    override fun commitColumnEdit() {
        // A rename takes priority over create mode. Example: renaming a column titled "Leads" with
        // a typed title of spaces renames it to "Leads" again. With no original title, the column
        // gets an empty title.
        if (pendingColumnId != null && pendingColumnTitle != null) {
            val title = if (pendingColumnTitle != null && !pendingColumnTitle!!.isBlank()) pendingColumnTitle else originalColumnTitle
            renameColumn(pendingColumnId!!, title ?: "")
        } else if (isNewColumn) {
            val title = pendingColumnTitle
            if (title != null && !title.isBlank()) {
                createColumn(title)
            }
        }
        // Every edit field is reset whatever branch ran. onPause also calls this, so a dialog left
        // open is committed when the screen pauses.
        pendingColumnId = null
        pendingColumnTitle = null
        isNewColumn = false
        originalColumnTitle = null
    }

    override fun cancelColumnEdit() {
        isNewColumn = false
        pendingColumnId = null
        pendingColumnTitle = null
        originalColumnTitle = null
        // Re-sending the same list instance passes the repeat filter in init, so the view redraws
        // the columns it may have edited in place.
        columnsSubject.onNext(boardColumns())
    }

    override fun startColumnRename(columnId: String) {
        pendingColumnId = columnId
        isNewColumn = false
        pendingColumnTitle = null
        // Precondition: the column exists. columnIndexOf returns -1 otherwise, and indexing with
        // -1 throws.
        originalColumnTitle = boardColumns()[columnIndexOf(columnId)].title
        this.columnDialogTitle().value = appContext.getString(R.string.edit_column_name)
    }

    override fun renameColumn(columnId: String, title: String) {
        // The local copy is renamed only after the repository confirms. An id no longer on the
        // board still gets the list re-sent.
        addToCompositeDisposable(
            boardUseCase.updateColumnTitle(columnId, title)
                .subscribeCompletableComplete {
                    val index = columnIndexOf(columnId)
                    if (index >= 0) {
                        boardColumns()[index] = boardColumns()[index].copy(title = title)
                    }
                    columnsSubject.onNext(boardColumns())
                    analyticsTracker.trackEvent("BOARD_RENAME_COLUMN")
                }
        )
    }

    override fun deleteBusinessCardMessage(contactUuid: String) {
        // After the message is deleted, the contact opens through onContactOpened, which also
        // emits a close request.
        addToCompositeDisposable(
            businessCardMessagesRepository
                .deleteContact(contactUuid)
                .subscribeCompletableComplete {
                    onContactOpened(contactUuid)
                }
        )
    }

    override fun recentSortOption(): SyncPeriod = recentSort

    override fun updateRecentSort(sort: SyncPeriod) {
        recentSort = sort
    }

    override fun onContactHistoryClicked(uuid: String, contactWorkspaceId: String?) {
        boardView()?.openContactHistory(uuid, contactWorkspaceId)
    }

    fun contactBefore(
        endColumn: Int,
        toRow: Int,
    ): ContactItem3? {
        // Returns the contact just above the drop row, used as the insertion anchor. It is null at
        // row 0, meaning the top of the column.
        return if (toRow > 0) {
            boardColumns()[endColumn].contacts[toRow - 1]
        } else {
            null
        }
    }

    // The item's type decides what happens. Message items delete the message, and calls or
    // contacts archive the contact. A BoardContact wrapping a call uses the call's contact uuid.
    // Items of any other type are ignored.
    override fun onItemRemoveRequested(item: Any, column: Int, row: Int) {
        when (item) {
            is BoardContact -> {
                when (item.original) {
                    is BoardItem.MessageItem -> {
                        deleteMessage((item.original as BoardItem.MessageItem).message)
                    }
                    is BoardItem.CallItem -> {
                        removeContact((item.original as BoardItem.CallItem).contactUuid)
                    }
                    else -> {
                        removeContact(item.contactUuid)
                    }
                }
            }
            is BoardItem.MessageItem -> {
                deleteMessage(item.message)
            }
            is BoardProposal -> {
                removeContact(item.contactUuid)
            }
            is BoardItem.CallItem -> {
                removeContact(item.contactUuid)
            }
        }
    }

    override fun onProposalClicked(proposalUuid: String) {
        boardView()?.openProposal(proposalUuid)
    }

    override fun hideContactNow(contactUuid: String) {
        addToCompositeDisposable(
            contactInfoUseCase.setHiddenInApp(contactUuid, true)
                .handleCompletable()
                .subscribeCompletableComplete {
                    refreshRecent()
                    loadBoard()
                    appContext.showToastResource(R.string.done)
                }
        )
    }

    override fun removeContact(contactUuid: String) {
        addToCompositeDisposable(
            archiveContactUseCase.archiveContact(contactUuid)
                .subscribeSingleLogged(
                    onSuccess = { handle ->
                        boardView()?.showUndoMessage(1) { undoArchive(contactUuid, handle) }
                    }
                )
        )
    }

    override fun deleteMessage(message: BoardMessage) {
        addToCompositeDisposable(
            removeBusinessCardMessageUseCase.deleteMessage(message.uuid)
                .subscribeCompletableComplete {
                    // The recent column reloads only for the sorts listed in
                    // refreshRecentIfNeeded.
                    refreshRecentIfNeeded()
                }
        )
    }

    override fun onContactOpened(contactUuid: String) {
        // The contact is looked up among the board columns. If it is not found, the contact opens
        // with a null workspace id and an empty phone.
        val contact = findContact(contactUuid)
        boardView()?.openContact(
            contactUuid,
            contact?.contactWorkspaceId,
            phone = contact?.normalizedPhone ?: "",
        )
        closeRequests().emit()
    }

    override fun onCallItemClicked(callUuid: String) {
        // The call is looked up in the recent column items. If it is not found, every value passed
        // to openContact is empty or null.
        val call = recentItems().value
            ?.firstOrNull { it is BoardItem.CallItem && it.uuid == callUuid } as? BoardItem.CallItem
        boardView()?.openContact(
            call?.contactUuid ?: "",
            call?.contactWorkspaceId,
            call?.uuid ?: "",
            call?.localCall?.phoneNumber ?: "",
        )
    }

    override fun callContact(contactUuid: String) {
        // Does nothing when the contact is not on the board or has no normalized phone.
        val contact = findContact(contactUuid) ?: return
        val phoneNumber = contact.normalizedPhone ?: return

        boardView()?.callPhone(phoneNumberHelper.formatNumber(phoneNumber))
        analyticsTracker.trackEventParams("CALL", mapOf("screen" to "board"))
    }

    override fun hideContactFromApp(contactUuid: String) {
        // While the confirmation is still required, the contact notes screen opens and nothing is
        // hidden.
        if (!appSettingsRepository.isDoNotShowPersonalContactConfirmation()) {
            boardView()?.openContactNotes(contactUuid)
            return
        }
        addToCompositeDisposable(
            contactInfoUseCase.setHiddenInApp(contactUuid, true)
                .handleCompletable()
                .subscribeCompletableComplete {
                    refreshRecent()
                    loadBoard()
                    appContext.showToastResource(R.string.done)
                }
        )
    }

    override fun showContact(contactUuid: String) {
        addToCompositeDisposable(
            contactInfoUseCase.setHiddenInApp(contactUuid, false)
                .handleCompletable()
                .subscribeCompletableComplete {
                    refreshRecent()
                    loadBoard()
                }
        )
    }

    override fun exportBoardToCsv() {
        addToCompositeDisposable(
            exportBoardToCSVUseCase.buildExportIntent()
                .subscribeOnDefaultSingle()
                .observeOnMainSingle()
                .subscribeBy(
                    onError = { onCsvExportFailed(it) },
                    onSuccess = { onCsvExportReady(it) }
                )
        )
    }

    // Editing requires the EDIT permission of the active member.
    override fun canEdit(): Boolean = workspaceStateManager.getPermissions().contains(MemberPermission.EDIT)

    override fun onContactClicked(contact: ContactItem3) {
        boardView()?.openContact(
            contact.contactUuid,
            contact.contactWorkspaceId,
            phone = contact.normalizedPhone,
        )
        closeRequests().emit()
    }

    private fun onCallDateRangePicked(sort: CallLogItem, from: Date, to: Date) {
        // The stored range comes from the picked dates. The title uses the item the picker was
        // opened for.
        updateCallSort(CallLogItem.DateRangeItem(from, to))
        loadRecent(sortOption)
        callSortChanges().emit()
        callSortLabel().value = callSortLabelFor(sortOption)
        callSortTitle().value = callSortTitleFor(sort)
    }

    private fun onRecentDateRangePicked(from: Date, to: Date) {
        // The picked dates become a Between period, proposals reload with it, and its label is
        // shown.
        updateRecentSort(SyncPeriod.Between(from, to))
        loadSortedProposals(recentSortOption())
        recentSortChanges().emit()
        recentSortLabel().value = recentSortLabelFor(recentSortOption())
    }

    override fun assignContacts(contactUuids: List<String>, assignTo: TeamMember) {
        // The assignment is synced first and tied to disposeOnCleared. The board reloads when it
        // completes.
        disposeOnCleared(
            assignContactUseCase.assignContactList(contactUuids, assignTo.email)
                .syncBefore(syncUseCase, true)
                .subscribeCompletableComplete { loadBoard() }
        )
    }

    override fun onContactMenuClicked(contact: ContactItem3) {
        onContactActionsClicked(contact)
    }

    override fun onContactDetailsClicked(contact: ContactItem3) {
        // Opens the contact with an empty phone, unlike onContactClicked, which passes the
        // normalized one.
        boardView()?.openContact(contact.contactUuid, contact.contactWorkspaceId, phone = "")
    }

    override fun onOpenContactDetails(contactUuid: String, contactWorkspaceId: String?) {
        boardView()?.openContact(contactUuid, contactWorkspaceId, phone = "")
    }

    override fun onMessageClicked(contactUuid: String, phoneNumber: String) {
        boardView()?.sendSms(phoneNumber)
    }

    override fun openDialog() {
        dialogRequests().emit()
    }

    override fun onItemsCopied(column: SelectableColumn, selectedItems: List<SelectableItem3>) {
        // The use case resolves sender and recipient addresses from the selection. The view then
        // composes one email to all of them.
        sendEmailToSelectedContactsUseCase.handleSelection(column, selectedItems, object :
            EmailCallback {
            override fun onEmailsReceived(emailFrom: String, emails: List<String>) {
                boardView()?.composeEmail(emailFrom, emails)
            }
        })
    }

    override fun onItemsSendSms(column: SelectableColumn, selectedItems: List<SelectableItem3>) {
        smsDelegate.sendSmsDelegate.sendToSelectedItems(selectedItems)
    }

    override fun observeState(): Observable<FilterMode> = filterByAssignedDelegate.observeState()

    override fun filterMode(): FilterMode = filterByAssignedDelegate.getState()

    override fun observeEnabled(): Observable<Boolean> =
        workspaceStateManager.getPermissionsObservable().map { it.contains(MemberPermission.EDIT) }

    // Emits the column count each time the column list is re-sent.
    fun visibleColumnsCount(): Observable<Int> = columnsSubject.map { it.size }

    override fun teamMembersCount(): Observable<Int> = teamMembersUseCase.membersChanges().map { it.size }

    override fun showContactMenuFor(contactUuid: String, contactWorkspaceId: String?) {
        // Contacts that are not on the board are ignored.
        val contact = findContact(contactUuid)
        if (contact != null) {
            onContactMenuClicked(contact)
        }
    }

    // Translates a board index to the view position by adding 1 for the recent slot, or 2 when the
    // proposals slot sits at or before the column. Example: with selectedPosition() 3, board index
    // 1 becomes position 2 and board index 2 becomes position 4.
    override fun openColumnMenu(columnId: String, hasProposal: Boolean) {
        val index = columnIndexOf(columnId)
        val position = if (hasProposal && index >= selectedPosition() - 1) index + 2 else index + 1
        // Precondition: the column exists. Otherwise both the !! and the index lookup fail.
        val column = findColumn(columnId)!!
        val columnTitle = column.title
        val sortType = column.sortType
        val canEdit = workspaceStateManager.getPermissions().contains(MemberPermission.EDIT)
        val options = ArrayList<ColumnMenuOption>()
        // Clear, export, multiple selection and sort options appear only for non-empty columns.
        // Remove appears only with the EDIT permission.
        if (!boardColumns()[index].contacts.isEmpty()) {
            options.addAll(
                listOf(
                    ColumnMenuOption.CLEAR_COLUMN,
                    ColumnMenuOption.EXPORT_TO_CSV,
                    ColumnMenuOption.MULTIPLE_SELECTION,
                    ColumnMenuOption.SORT_BY,
                )
            )
        }
        if (canEdit) {
            options.add(ColumnMenuOption.REMOVE_COLUMN)
        }
        columnMenuRequests().value = ContactColumnInfo(position, columnId, columnTitle, sortType, options)
    }

    override fun onDeleteColumnClicked(columnId: String, context: Context) {
        val index = columnIndexOf(columnId)
        // In a team workspace, a non-empty column needs confirmation. Confirming opens the "move
        // to" sheet in remove-column mode so its contacts can be moved elsewhere first.
        if (workspaceStateManager.hasMultipleMembers() && !boardColumns()[index].contacts.isEmpty()) {
            AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.column_collab_confirm_text))
                .setPositiveButton(R.string.action_remove) { _, _ ->
                    onItemsMoved(
                        SelectableColumn(columnId, boardColumns()[index].title, ColumnType.BOARD_CONTACT),
                        boardColumns()[index].contacts,
                        true,
                        true
                    )
                }
                .setNegativeButton(R.string.cancel_action) { _, _ -> }
                .show()
            return
        }
        // Otherwise the view confirms by title, and removeColumn runs only on confirmation.
        boardView()?.removeContactColumn(boardColumns()[index].title, { removeColumn(columnId) }, {})
    }

    override fun removeColumn(columnId: String, onDone: () -> Unit) {
        addToCompositeDisposable(
            boardUseCase.deleteColumn(columnId)
                .subscribeCompletableComplete {
                    // The local list changes only after the repository deletes the column.
                    removeColumnLocally(columnId, onDone)
                }
        )
    }

    private fun removeColumnLocally(columnId: String, onDone: () -> Unit) {
        // The index is looked up after the deletion. The removed index is announced, the board
        // reloads, and onDone runs last.
        val index = columnIndexOf(columnId)
        boardColumns().removeAt(index)
        columnRemovedEvents().value = index
        loadBoard()
        onDone()
    }

    @Synchronized
    override fun onColumnPositionChanged(oldPosition: Int, newPosition: Int) {
        addToCompositeDisposable(
            boardUseCase.swapColumns(
                columnIdAt(oldPosition),
                columnIdAt(newPosition),
                false,
            ).subscribeCompletableComplete {
                val movedColumn = boardColumns().removeAt(oldPosition)
                boardColumns().add(newPosition, movedColumn)
            }
        )
    }

    override fun hideContactsFromApp(uuids: List<String>, doNotShowThisAgain: Boolean) {
        // Stores the opt-out before hiding, so later selections follow it in onItemsSelected and
        // hideContactFromApp.
        appSettingsRepository.setDoNotShowPersonalContactConfirmation(doNotShowThisAgain)
        addToCompositeDisposable(
            contactInfoUseCase.setAllHiddenInApp(uuids, true).handleCompletable().subscribeCompletableComplete {
                refreshRecent()
                loadBoard()
            }
        )
    }

    override fun hideContactConfirmed(contactUuid: String, doNotShowThisAgain: Boolean) {
        appSettingsRepository.setDoNotShowPersonalContactConfirmation(doNotShowThisAgain)
        addToCompositeDisposable(
            contactInfoUseCase.setHiddenInApp(contactUuid, true)
                .handleCompletable()
                .subscribeCompletableComplete {
                    refreshRecent()
                    loadBoard()
                }
        )
    }

    override fun uploadFiles(filesPicked: List<DocumentItem>, contactUuid: String) {
        filePickerViewModelDelegate.uploadFiles(filesPicked, contactUuid)
    }

    override fun uploadFile(filePicked: DocumentItem, contactUuid: String) {
        filePickerViewModelDelegate.uploadFile(filePicked, contactUuid)
    }

    override fun onContactsShared(sharedContacts: List<ShareContact>) {
        smsDelegate.sendBusinessCardDelegate.sendBusinessCardSms(sharedContacts)
    }

    override fun onShareContactCard(contact: ContactItem3) {
        smsDelegate.sendBusinessCardDelegate.shareContactFromSource(contact)
    }

    override fun onContactShared(sharedContact: ShareContact) {
        smsDelegate.sendBusinessCardDelegate.shareContactWithCancel(sharedContact)
    }

    override fun onContactActionsClicked(contact: ContactItem3) {
        // Actions need a contact. Items with a blank contact uuid show a toast instead.
        if (contact.contactUuid.isBlank()) {
            appContext.showToastResource(R.string.no_contact_assigned)
            return
        }
        contactActionsEvent().value = ContactEvent.ShowActions(contact)
    }

    override fun onProposalDeleteRequested(proposalUuid: String, contactWorkspaceId: String?) {
        // The proposal counts only if it belongs to the active workspace. Found means accept and
        // delete. Not found or in another workspace means it just opens. An error is reported and
        // the proposal opens.
        val maybe = workspaceManager.activeWorkspaceIdSingle().flatMapMaybe { workspaceId ->
            priceProposalRepository.getPriceProposal(proposalUuid).filter { it.proposal.workspaceId == workspaceId }
        }
        addToCompositeDisposable(
            maybe.subscribeOnDefaultMaybe()
                .observeOnMainMaybe()
                .subscribeBy(
                    onError = { onProposalError(proposalUuid, contactWorkspaceId, it) },
                    onComplete = { onProposalFailed(proposalUuid, contactWorkspaceId) },
                    onSuccess = { onProposalCreated(proposalUuid) }
                )
        )
    }

    private fun onProposalFailed(proposalUuid: String, contactWorkspaceId: String?) {
        boardView()?.openProposal(proposalUuid)
    }

    private fun onProposalError(proposalUuid: String, contactWorkspaceId: String?, it: Throwable) {
        CrashReporter.report(it)
        boardView()?.openProposal(proposalUuid)
    }

    private fun onProposalCreated(proposalUuid: String) {
        // The proposal is accepted with false, then drafts are sent and deleted, and the proposals
        // reload with the current period.
        val removeProposal = removePriceProposalUseCase
            .acceptProposal(proposalUuid, false)
            .andThen(priceProposalChangeHandler.sendDraftProposalsAndDelete(proposalUuid))
        addToCompositeDisposable(
            removeProposal.subscribeCompletableComplete {
                loadSortedProposals(recentSortOption())
            }
        )
    }

    override fun shareProposal(proposalUuid: String, contactUuid: String?) {
        // The share intent is built first and the draft send-and-delete runs after it. The intent
        // is launched only when both succeed.
        val getProposal = getShareProposalIntentUseCase.shareProposal(proposalUuid)
            .flatMap { intent -> priceProposalChangeHandler.sendDraftProposalsAndDelete(proposalUuid).toSingle { intent } }
            .doOnError { error -> CrashReporter.report(error) }

        addToCompositeDisposable(
            getProposal.subscribeSingleLogged(
                onSuccess = { intent ->
                    analyticsTracker.trackEvent("SEND_PRICE_PROPOSAL")
                    boardView()?.startIntent(intent)
                })
        )
    }

    override fun resetRecentSort() {
        // Resets the period the same way as picking Unbounded, including the reload and the
        // cleared label.
        onRecentSortSelected(SyncPeriod.Unbounded)
    }

    override fun requestScroll() {
        scrollRequests().emit()
    }

    override fun onBoardShown() {}

    override fun clearSelection() {
        filterByAssignedDelegate.clearSelection()
    }

    override fun hideProposalsColumn(hide: Boolean) {
        // The hidden flag is stored before proposals reload, so the visibility computed in
        // sendListState reads the new value.
        setProposalsColumnHidden(hide)
        loadSortedProposals(recentSortOption())
    }

    override fun onMembersEmails(membersEmails: List<String>?) {
        filterByAssignedDelegate.onMembersEmails(membersEmails)
    }

    override fun isSelectionMode(): Boolean = filterByAssignedDelegate.isSelectionMode()

    override fun onContactSelected(contact: ContactItem3) {
        selectedContactUuid().value = contact.contactUuid
    }

    // Carries the uuid of the contact a file should be attached to.
    private val addFileEvents = SingleLiveEvent<String>()

    override fun addFileEvents(): LiveData<String> = addFileEvents

    override fun addFile(contact: ContactItem3) {
        addFileEvents.value = contact.contactUuid
    }

    override fun setProcessing(active: Boolean) {
        processing().value = active
    }

    fun loadProposals(
        sort: SyncPeriod,
        showAssigned: Boolean,
        filterAssignedEmails: List<String>
    ): Single<List<ContactItem3>> {
        val sortType = this.proposalsSortType()
        // The pending proposals order is saved before the fetch so that a CUSTOM sort sees the
        // latest order.
        return boardProposalsSortDelegate.saveProposalsOrderAsync()
            .andThen(
                getBoardProposalsUseCase
                    .getProposalsForColumn(sortType, sort, showAssigned, filterAssignedEmails)
            )
            .doOnSuccess { proposals ->
                ErrorLogger.logDebug("QUOTES", "Loaded ${proposals.size} proposals, sortType=$sortType, sort=$sort")
            }
    }

    fun loadSortedProposals(
        sort: SyncPeriod,
    ) {
        // The assigned filter applies when the filter mode is FILTER, using the selected member
        // keys. The result goes to sendListState rather than to a full board update.
        addToCompositeDisposable(
            loadProposals(
                sort,
                filterMode() == FilterMode.FILTER,
                getAllKeys().toList(),
            )
                .subscribeSingleLogged(onSuccess = { proposals: List<ContactItem3> ->
                    sendListState(proposals.toMutableList())
                })
        )
    }

    fun loadRecent(
        sort: CallLogItem
    ) {
        // Device calls are synced before the feed loads. The recent column shows when it has items
        // or the call-log permission is granted, and the items go through proposalsSubject into
        // recentItems().
        addToCompositeDisposable(
            syncLastDeviceCallsUseCase
                .syncLastCalls()
                .andThen(getBoardRecentColumnUseCase.loadSortedFeed(sort))
                .map {
                    buildRecentState(it)
                }
                .subscribeSingleLogged(onSuccess = { listState: BoardRecentListState ->
                    recentColumnVisible().value = listState.hasContactItems || listState.hasCallLogPermission
                    proposalsSubject.onNext(listState.items)
                })
        )
    }

    private fun onContactsMoved(
        contactUuids: List<String>,
        handles: List<ArchiveContactUseCase.UndoHandle>
    ) {
        // The undo offer counts all contacts, and undo restores them with their handles.
        boardView()?.showUndoMessage(contactUuids.size) { undoArchiveAll(contactUuids, handles) }
    }

    fun resetCurrentCallsStatic() {
        ErrorLogger.logInfo("Board", "resetCurrentCalls")
        // Assigning the current value again re-notifies observers, so the recent column redraws
        // without a reload.
        recentItems().value = recentItems().value
    }

    override fun setProposalsColumnHidden(value: Boolean) {
        // The hidden flag is written with setAcceptedTerms and read back through isVerified in
        // isProposalsColumnHidden.
        userSettings.setAcceptedTerms(value)
    }

    override fun isProposalsColumnHidden(): Boolean = userSettings.isVerified

    override fun observeSelectedIds(): Observable<HashSet<String>> = filterByAssignedDelegate.observeSelectedIds()

    override fun getAllKeys(): HashSet<String> = filterByAssignedDelegate.getAllKeys()

    private fun onCsvExportReady(intent: Intent) {
        ErrorLogger.logInfo("CSV", "Opening share dialog")
        analyticsTracker.trackEventParams("EXPORT_CSV", mapOf("screen" to "MAIN_BOARD_COLUMN"))
        boardView()?.launchIntent(intent)
    }

    private fun onCsvExportFailed(it: Throwable) {
        ErrorLogger.logError("Error", "Couldn't save csv file", it)
        CrashReporter.report(it)
        appContext.showToastResource(R.string.export_error)
    }

    fun loadBoard(
        scrollTo: ScrollTarget? = null,
    ) {
        // Returns without loading when the settings report the board can't be loaded yet.
        if (!userSettings.isEligible()) {
            ErrorLogger.logDebug("Board", "loadBoard  -> skip")
            return
        }
        val showAssigned = filterMode() == FilterMode.FILTER
        val assignedEmails = getAllKeys().toList()
        val columns = boardUseCase.getFilteredColumns(false, showAssigned, assignedEmails)
        val proposals =
            loadProposals(
                recentSortOption(),
                showAssigned,
                getAllKeys().toList()
            )
        // Columns and proposals load with the same filter and are zipped. The board updates only
        // when both succeed, and the scroll target is passed along.
        val onDone = Singles.zip(columns, proposals)
            .map { Triple(it.first, it.second, scrollTo) }
            .subscribeSingleLogged(
                onSuccess = {
                    displayBoardWithProposals(it.first, it.second, it.third)
                }
            )
        addToCompositeDisposable(onDone)
    }

    override fun notifyDone() {
        doneEvents().value = Unit
    }

    private fun onSyncFinished() {
        ErrorLogger.logInfo("BOARD", "syncManager.syncFinished: END")
        // The counter lives in the companion object, so it counts calls across every instance in
        // the process.
        val callNumber = refreshCallCount.incrementAndGet()
        ErrorLogger.logDebug(
            "PERMISSIONS_DEBUG",
            "Sync finished, refreshing permissions (call #$callNumber \u2014 unmanaged subscriptions created so far: $callNumber)"
        )
        if (callNumber > 10) {
            ErrorLogger.logWarning(
                "PERMISSIONS_DEBUG",
                "!!! SUBSCRIPTION LEAK: refreshPermissions() called $callNumber times without dispose !!!"
            )
        }
        // Not added to the composite disposable; the counter above tracks how many are created
        workspaceStateManager.refreshPermissions().subscribeOn(Schedulers.io()).subscribe({
            ErrorLogger.logDebug(
                "PERMISSIONS_DEBUG",
                "Permissions refreshed after sync #$callNumber, userHasContactPermissions: ${hasContactAllPermission()}"
            )
            // isResumed is checked when the refresh completes, not when the sync finished. The
            // reload is posted to the main thread, and onPause cancels posts still queued.
            if (isResumed) {
                mainHandler.post {
                    refreshRecent()
                    loadBoard()
                }
            }
        }, { error -> CrashReporter.report(error) })
    }

    override fun onPause() {
        // Queued post-sync reloads are dropped before isResumed turns false.
        mainHandler.removeAllCallbacks()
        isResumed = false

        // The progress indicator shows while the screen is away, and the pending column dialog is
        // committed.
        boardView()?.showProgress()
        commitColumnEdit()

        // The custom order, proposals slot and sort type are persisted only when
        // isEligible() allows it.
        if (userSettings.isEligible()) {
            // The proposals order, slot and sort type saved here are read back by the init block
            // and onResume.
            addToCompositeDisposable(
                boardProposalsSortDelegate.saveProposalsOrderAsync().handleCompletable().subscribeCompletableComplete {}
            )

            userSettings.setProfileWorkspacePosition(workspaceManager, selectedPosition())
            userSettings.workspace = proposalsSortType()
        }
    }

    override fun onResume() {
        ErrorLogger.logDebug("BoardViewModel", "onResume")
        // Without basic permissions, isResumed stays false, so sync and call-state triggers do not
        // reload either.
        if (!checkPermissionUseCase.hasBasicPermissions()) {
            ErrorLogger.logDebug("Board", "Base permissions are not granted")
            return
        }
        isResumed = true
        // The slot is re-read from settings first, since it may have changed while the screen was
        // away. The recent column and the board then reload.
        updateSelectedPosition(userSettings.getProfileWorkspacePosition(workspaceManager))
        reloadSortedBoard()
        loadBoard()
        val view = boardView()
        if (view != null) {
            // Any extra screen is shown through the view and tied to this class's own disposables,
            // which onCleared clears.
            showAdditionalScreenIfNeededUseCase.showNextScreen(view, disposables)
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        smsDelegate.reset()
        sendEmailToSelectedContactsUseCase.dispose()
        filePickerViewModelDelegate.dispose()
    }

    override fun createMeeting(contact: ContactItem3) {
        Logger11.log(LogLevel.DEBUG, { "onCreateMeeting $contact" })
        analyticsTracker.trackEvent("CREATE_MEETING_ACTIONS_DRAWER")
        // The meeting delegate is given the contact uuid before the view shows the meeting
        // details.
        meetingsDelegate.withContactUuid(contact.contactUuid)
        val contactsState = boardView()
        if (contactsState != null) {
            contactsState.showMeetingDetails(ContactInfoMapper.toMeetingContact(contact))
        }
    }

    fun buildRecentState(recentList: List<ContactItem3>): BoardRecentListState {
        val listState = recentList.toMutableList()
        val hasCallLog = hasCallLogPermission()
        val hasContacts = hasContactsPermission()
        // Marker rows are put before the list. With neither permission it gets Loading then Error,
        // without call log only Loading, without contacts only Error, and with both a Header only
        // when a permission notice is due.
        val items: List<ContactItem3> = if (!hasCallLog && !hasContacts) {
            listOf(BoardItem.LoadingItem, BoardItem.ErrorItem) + listState
        } else if (!hasCallLog) {
            listOf(BoardItem.LoadingItem) + listState
        } else if (!hasContacts) {
            listOf(BoardItem.ErrorItem) + listState
        } else if (permissionWatcher.shouldShowPermissionNotice()) {
            listOf(BoardItem.HeaderItem) + listState
        } else {
            listState
        }
        // hasContactItems comes from the list without markers. Example: an empty list with no
        // permissions gives two marker items but hasContactItems false.
        return BoardRecentListState(items, hasCallLog, hasContacts, !listState.isEmpty())
    }

    fun hasCallLogPermission(): Boolean = checkPermissionUseCase.hasCallLogPermission()

    fun hasContactsPermission(): Boolean = checkPermissionUseCase.hasContactsPermission()

    override fun hasContactAllPermission(): Boolean =
        workspaceStateManager.getPermissions().contains(MemberPermission.CONTACT_ALL)

    override fun syncing(): Observable<Boolean> = syncProgress.syncingStream

    override fun contactsSyncing(): Observable<Boolean> = syncProgress.syncingStream

    override fun isAssignedToOtherUser(item: BoardItem): Boolean {
        // True only when the member lacks CONTACT_ALL and the item has an assigned email that
        // differs from the active member's. That includes the case where no active member is
        // found.
        if (!hasContactAllPermission()) {
            if (item.assignedTo?.assignedEmail != null) {
                if (item.assignedTo?.assignedEmail != workspaceStateManager.getActiveMember()?.email) {
                    return true
                }
            }
        }
        return false
    }

    fun applyProposalState(proposalListState: ProposalListState) {
        val proposalsList = proposalListState.getProposalList()
        // The slot from the state becomes the selected position, which also persists it.
        updateSelectedPosition(proposalListState.getPosition())
        restoreProposalIds(proposalsList)
        val contactsList = proposalsList.toMutableList()
        if (contactsList.isNotEmpty()) {
            // A non-empty proposals list turns the hidden flag off. An empty list leaves the flag
            // as it is.
            setProposalsColumnHidden(false)
        }
        updateProposals(contactsList)
    }

    fun restoreProposalIds(proposals: List<ContactItem3>) {
        // The previous proposals are taken from boardState().value. Callers must run this before
        // that LiveData is overwritten with the new state.
        val previousProposals = boardState().value?.listState?.getProposalList() ?: emptyList()
        copyProposalIds(proposals, previousProposals)
    }

    fun copyProposalIds(proposals: List<ContactItem3>, previousProposals: List<ContactItem3>) {
        // Each new proposal with the same uuid as one shown before takes over that item's
        // uniqueId. Proposals with no earlier match keep their own id.
        for (proposal in proposals) {
            val item: CopyableDragItem? = findByUuid(proposal.uuid, previousProposals)
            if (item != null) {
                proposal.uniqueId = item.uniqueId
            }
        }
    }

    // Returns the first item whose uuid matches, or null for an empty list or no match.
    fun findByUuid(uuid: String, boardData: List<ContactItem3>): ContactItem3? {
        for (item in boardData) {
            val found = boardData.firstOrNull { uuid == it.uuid }
            if (found != null) {
                return found
            }
        }
        return null
    }

    fun updateColumnsFrom(boardState: BoardState) {
        val columns = boardState.columns
        // The unique ids of the shown columns carry over to the loaded ones before the local list
        // is replaced.
        boardUseCase.restoreUniqueIds(columns, boardColumns())
        updateBoardColumns(columns.toMutableList())
    }

    override fun updateProposals(list: MutableList<ContactItem3>) {
        contacts = list
    }

    override fun proposals(): MutableList<ContactItem3> = contacts

    fun applyBoard(boardState: BoardState) {
        // This must run on the main thread. Proposals go first, then columns, and boardState() is
        // set last because restoreProposalIds reads the previous value from it.
        checkMainThread()
        applyProposalState(boardState.listState)
        updateColumnsFrom(boardState)
        boardState().value = boardState
    }

    override fun updateBoardColumns(list: MutableList<CollabBoardColumn3>) {
        columnsList = list
    }

    override fun boardColumns(): MutableList<CollabBoardColumn3> = columnsList

    fun displayBoardWithProposals(
        columnList: List<CollabBoardColumn3>,
        proposalsList: List<ContactItem3>,
        scrollTo: ScrollTarget?
    ) {
        ErrorLogger.logDebug("QUOTES", "UI displaying=" + proposalsList.size)
        ErrorLogger.logInfo("BOARD", "displayBoardWithProposals " + columnList.columnsTag())
        // The proposals column is visible when it has items or has not been hidden.
        val visible = !proposalsList.isEmpty() || !isProposalsColumnHidden()
        val position = selectedPosition()
        val size = columnList.size
        // The slot is clamped only when there are columns or proposals, and otherwise it is 1.
        // Example: 4 columns and a saved slot of 9 give slot 5.
        val clampedPosition = if (!columnList.isEmpty() || !proposalsList.isEmpty()) clampBoardPosition(position, size) else 1
        boardStateSubject.onNext(BoardState(ProposalListState(proposalsList, clampedPosition, visible), columnList, scrollTo))
    }

    fun sendListState(proposalsList: List<ContactItem3>) {
        val position = selectedPosition()
        // The clamp uses the current local column count, since this path does not reload the
        // columns.
        val size = boardColumns().size
        ErrorLogger.logInfo("Board", "Send listState: position: $position")
        val visible = !proposalsList.isEmpty() || !isProposalsColumnHidden()
        listStateSubject.onNext(ProposalListState(proposalsList, clampBoardPosition(position, size), visible))
    }

    // A negative slot becomes def, then anything past the last column becomes columnsSize + 1.
    // Examples: (-1, 5) gives 3, (-1, 2) gives 3, (-1, 0) gives 1 and (7, 4) gives 5. The result
    // is always persisted.
    fun clampBoardPosition(current: Int, columnsSize: Int, def: Int = 3): Int {
        var position = current
        if (position < 0) {
            position = def
        }
        if (position > columnsSize) {
            position = columnsSize + 1
        }
        updateSelectedPosition(position)
        return position
    }

    override fun proposalsSortType(): SortType = boardProposalsSortDelegate.getSortType()

    override fun updateProposalsSortType(value: SortType) {
        boardProposalsSortDelegate.setSortType(value)
    }

    fun saveOrder(contactUuids: List<String>) {
        // Stores the custom proposals order. The next saveProposalsOrderAsync writes it.
        boardProposalsSortDelegate.setProposalsSort(contactUuids)
    }

    fun updateCallSort(value: CallLogItem) {
        // The sort chooser type is updated before the option is swapped.
        sortFilter().value = value.getType()
        sortOption = value
    }

    fun reloadSortedBoard() {
        // Reloads the recent column with the current sort, the same as refreshRecent.
        loadRecent(sortOption)
    }

    fun refreshRecent() {
        loadRecent(sortOption)
    }

    fun refreshRecentIfNeeded() {
        // The recent column reloads only for a CallTypeItem with CallType.NONE or a DateRangeItem.
        // Every other sort skips the reload.
        val sort = sortOption
        if (sort is CallLogItem.CallTypeItem) {
            if (sort.callType == CallType.NONE) {
                refreshRecent()
                return
            }
        } else if (sort is CallLogItem.DateRangeItem) {
            refreshRecent()
        }
    }

    override fun undoArchive(contactUuid: String, handle: ArchiveContactUseCase.UndoHandle) {
        // Restores one archived contact with its handle. Nothing reloads here afterward.
        addToCompositeDisposable(archiveContactUseCase.restoreContact(contactUuid, handle).subscribeCompletableComplete {})
    }

    override fun undoArchiveAll(contactUuids: List<String>, handles: List<ArchiveContactUseCase.UndoHandle>) {
        addToCompositeDisposable(archiveContactUseCase.restoreContacts(contactUuids, handles).subscribeCompletableComplete {})
    }

    override fun recentItems(): MutableLiveData<List<ContactItem3>> = recentItemsLiveData

    // Throws when the position is outside boardColumns().
    fun columnIdAt(position: Int): String {
        return this.boardColumns()[position].uuid
    }

    fun findColumn(columnId: String): CollabBoardColumn3? =
        boardColumns().firstOrNull { it.uuid == columnId }

    // Returns -1 when no column has the id, because indexOf(null) finds nothing in a list without
    // nulls.
    fun columnIndexOf(columnId: String): Int {
        val columns = boardColumns()
        return columns.indexOf(boardColumns().firstOrNull { it.uuid == columnId })
    }

    fun findContact(contactUuid: String): ContactItem3? {
        // Returns the first match in column order. A contact that appears in several columns
        // resolves to its leftmost copy.
        for (column in boardColumns()) {
            val contact = column.contacts.firstOrNull { it.contactUuid == contactUuid }
            if (contact != null) {
                return contact
            }
        }
        return null
    }

    // Finds the first occurrence of the contact in column-then-row order, skipping the given cell.
    // Null means the contact appears only there.
    fun findDuplicatePosition(contactUuid: String, column: Int, row: Int): BoardPosition? {
        for ((columnIndex, columnData) in boardColumns().withIndex()) {
            for ((rowIndex, itemData) in columnData.contacts.withIndex()) {
                if (itemData.contactUuid == contactUuid && (columnIndex != column || rowIndex != row)) {
                    return BoardPosition(columnIndex, rowIndex)
                }
            }
        }
        return null
    }

    fun removeDuplicate(contactUuid: String, column: Int, row: Int) {
        // The column's contacts list must be mutable at runtime, because the cast fails otherwise.
        val matchingItem = findDuplicatePosition(contactUuid, column, row)
        if (matchingItem != null) {
            (boardColumns()[matchingItem.column].contacts as MutableList).removeAt(matchingItem.row)
        }
    }

    fun countContactOccurrences(contactUuid: String): Int =
        boardColumns().map { column -> column.contacts.count { it.contactUuid == contactUuid } }.sum()

    // Result of buildRecentState. The items may start with marker rows, and hasContactItems
    // ignores those rows.
    data class BoardRecentListState(
        val items: List<ContactItem3>,
        val hasCallLogPermission: Boolean,
        val hasContactsPermission: Boolean,
        val hasContactItems: Boolean,
    )

    // Both indexes refer to boardColumns() and a contact's row in it, not to view positions.
    data class BoardPosition(val column: Int, val row: Int)

    companion object {
        // Limit checked by onAddColumnClicked before the add dialog opens.
        private const val MAX_COLUMN_COUNT = 50

        // Shared by all instances and incremented once per onSyncFinished call.
        private val refreshCallCount = AtomicInteger(0)
    }
}
