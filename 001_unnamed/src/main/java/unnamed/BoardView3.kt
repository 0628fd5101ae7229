/*
 * Declares the contract for a board screen's controller, built from column, contact, archive,
 * sharing, search and file-upload interfaces plus its own members. State reaches the view through
 * getters returning MutableLiveData, while SingleLiveEvent, UnitSignal and plain LiveData getters
 * carry event streams and read-only values. User gestures come in as command methods such as
 * onItemMoved, moveContactsToColumn, removeColumn and the column-edit calls. Sync status and team
 * size come out as RxJava Observables instead of LiveData. Several members come in setter and
 * getter pairs that exchange plain values rather than observable ones.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

interface BoardView3 : BoardColumnActions, ContactActions, ContactArchiver, ContactSharingListener, SearchContract,
    FileUploader2 {
    /**
     * Takes a nullable view, and boardView returns the same nullable type, so every caller of
     * boardView has to handle the case where no view is attached.
     */
    fun attachBoardView(value: ContactView?)
    fun boardView(): ContactView?
    fun attachPermissionRequester(value: RxPermissions?)
    fun resetCallSort()
    fun sortByRecent()
    fun onCallSortSelected(sort: CallLogItem)
    fun onRecentSortSelected(sort: SyncPeriod)
    /**
     * The getters from here on return MutableLiveData, so any holder of the returned object can
     * also write to it, not only observe it.
     */
    fun recentSortChanges(): UnitSignal
    fun callSortLabel(): MutableLiveData<String>
    fun recentColumnVisible(): MutableLiveData<Boolean>
    fun recentSortLabel(): MutableLiveData<String>
    fun callSortTitle(): MutableLiveData<String>
    fun columnDialogTitle(): MutableLiveData<String>
    fun scrollRequests(): UnitSignal
    fun columnMenuRequests(): SingleLiveEvent<ContactColumnInfo>
    fun moveToState(): MutableLiveData<ContactsViewState>
    fun contactActionsEvent(): MutableLiveData<ContactEvent.ShowActions>
    fun doneEvents(): MutableLiveData<Unit>
    fun processing(): MutableLiveData<Boolean>
    fun selectedContactUuid(): MutableLiveData<String>
    fun closeRequests(): UnitSignal
    fun filePickerEvents(): LiveData<Unit>
    fun fileUploadFinished(): LiveData<Unit>
    fun scrollPosition(): MutableLiveData<Int>
    fun loading(): MutableLiveData<Boolean>
    fun boardState(): MutableLiveData<BoardState>
    fun proposalListState(): MutableLiveData<ProposalListState>
    fun columns(): MutableLiveData<List<CollabBoardColumn3>>
    fun newColumnEvents(): SingleLiveEvent<CollabBoardColumn3>
    fun addColumnRequests(): UnitSignal
    fun sortFilterEvents(): SingleLiveEvent<DateRangeFilter>
    fun sortFilter(): MutableLiveData<DateRangeFilter>
    fun dialogRequests(): UnitSignal
    fun columnRemovedEvents(): SingleLiveEvent<Int>
    fun openCallSort()
    /**
     * Positions are given as column and row index pairs. contactUuid defaults to null, and
     * delayUntil defaults to Completable.complete(), an already finished Completable, so a caller
     * that omits it supplies no delay.
     */
    fun onItemMoved(
        fromColumn: Int,
        fromRow: Int,
        toColumn: Int,
        toRow: Int,
        hasProposal: Boolean,
        contactUuid: String? = null,
        delayUntil: Completable = Completable.complete()
    )
    fun onSendBulkMessage(receivers: List<SmsReceiver>, message: String, type: MessageType)
    fun openRecentSort()
    /**
     * Unlike onItemMoved, this names the target column by id instead of index and has no defaults:
     * delayUntil must always be passed, and assignTo may be null.
     */
    fun moveContactsToColumn(contactUuids: List<String>, toColumnId: String, delayUntil: Completable, assignTo: TeamMember? )
    fun callNumber(contactUuid: String, phoneNumber: String)
    fun onCallButtonClicked(contactUuid: String, phoneNumber: String)
    fun onEditContactClicked(contactUuid: String, contactWorkspaceId: String?)
    /** Starts a new price proposal for the contact. */
    fun assignWorkspace(contactUuid: String, contactWorkspaceId: String?)
    fun sortColumn(columnId: String, sortType: SortType)
    /**
     * Pairs with selectedPosition; this position is a plain Int, separate from the observable
     * scrollPosition.
     */
    fun updateSelectedPosition(value: Int)
    fun selectedPosition(): Int
    fun onItemEditRequested(uuid: String, contactUuid: String?)
    fun onItemOpened(uuid: String, contactUuid: String?)
    fun removeProposal(proposalUuid: String)
    fun onAddColumnClicked()
    fun startNewColumn()
    fun setPendingColumnTitle(title: String)
    fun createColumn(title: String)
    fun callSortChanges(): UnitSignal
    fun fileUploadState(): LiveData<UploadItemsStatus>
    fun onSendSms(contactUuid: String, phoneNumber: String, contactName: String, subscriptionId: Int?)
    /**
     * Accepts null, and activeFilter returns the same nullable type.
     */
    fun updateFilter(bj: BoardFilter?)
    fun activeFilter(): BoardFilter?
    fun recentSortRequests(): SingleLiveEvent<SyncPeriod>
    fun onColumnDragFinished(fromPosition: Int, toPosition: Int)
    fun onColumnDragStarted(fromPosition: Int)
    fun clearNewColumnTitle()
    fun commitColumnEdit()
    fun cancelColumnEdit()
    fun startColumnRename(columnId: String)
    fun renameColumn(columnId: String, title: String)
    fun deleteBusinessCardMessage(contactUuid: String)
    fun recentSortOption(): SyncPeriod
    fun updateRecentSort(sort: SyncPeriod)
    fun onContactHistoryClicked(uuid: String, contactWorkspaceId: String?)
    /**
     * The item is typed as Any, so this signature places no constraint on what a caller removes;
     * column and row give its place on the board.
     */
    fun onItemRemoveRequested(item: Any, column: Int, row: Int)
    fun onProposalClicked(proposalUuid: String)
    fun hideContactNow(contactUuid: String)
    fun deleteMessage(message: BoardMessage)
    fun onContactOpened(contactUuid: String)
    fun onCallItemClicked(callUuid: String)
    fun callContact(contactUuid: String)
    fun hideContactFromApp(contactUuid: String)
    /** Shows a contact hidden from the app again. */
    fun showContact(contactUuid: String)
    fun exportBoardToCsv()
    fun canEdit(): Boolean
    fun onContactClicked(contact: ContactItem3)
    fun assignContacts(contactUuids: List<String>, assignTo: TeamMember)
    fun onContactMenuClicked(contact: ContactItem3)
    fun onContactDetailsClicked(contact: ContactItem3)
    fun onOpenContactDetails(contactUuid: String, contactWorkspaceId: String?)
    fun onMessageClicked(contactUuid: String, phoneNumber: String)
    fun openDialog()
    fun filterMode(): FilterMode
    /**
     * This, syncing and contactsSyncing are Rx Observables, so consumers subscribe and dispose
     * instead of observing with a lifecycle owner.
     */
    fun teamMembersCount(): Observable<Int>
    fun showContactMenuFor(contactUuid: String, contactWorkspaceId: String?)
    fun openColumnMenu(columnId: String, hasProposal: Boolean)
    fun onDeleteColumnClicked(columnId: String, context: Context)
    /**
     * onDone defaults to an empty lambda, so callers that need no completion callback can leave it
     * out.
     */
    fun removeColumn(columnId: String, onDone: () -> Unit = {})
    fun onColumnPositionChanged(oldPosition: Int, newPosition: Int)
    /**
     * Bulk form of hideContactConfirmed, taking a list of uuids and the same doNotShowThisAgain
     * flag.
     */
    fun hideContactsFromApp(uuids: List<String>, doNotShowThisAgain: Boolean)
    fun hideContactConfirmed(contactUuid: String, doNotShowThisAgain: Boolean)
    fun onShareContactCard(contact: ContactItem3)
    fun onContactActionsClicked(contact: ContactItem3)
    fun onProposalDeleteRequested(proposalUuid: String, contactWorkspaceId: String?)
    fun shareProposal(proposalUuid: String, contactUuid: String?)
    fun resetRecentSort()
    fun requestScroll()
    fun onBoardShown()
    fun hideProposalsColumn(hide: Boolean)
    fun onContactSelected(contact: ContactItem3)
    /** A file is to be picked for the contact with the uuid it emits. */
    fun addFileEvents(): LiveData<String>
    fun addFile(contact: ContactItem3)
    fun setProcessing(active: Boolean)
    fun setProposalsColumnHidden(value: Boolean)
    fun isProposalsColumnHidden(): Boolean
    fun notifyDone()
    fun onPause()
    fun onResume()
    fun createMeeting(contact: ContactItem3)
    fun hasContactAllPermission(): Boolean
    fun syncing(): Observable<Boolean>
    fun contactsSyncing(): Observable<Boolean>
    fun isAssignedToOtherUser(item: BoardItem): Boolean
    /**
     * This and the following getter and update pairs exchange MutableList values, not LiveData.
     */
    fun updateProposals(list: MutableList<ContactItem3>)
    fun proposals(): MutableList<ContactItem3>
    fun updateBoardColumns(list: MutableList<CollabBoardColumn3>)
    fun boardColumns(): MutableList<CollabBoardColumn3>
    fun proposalsSortType(): SortType
    fun updateProposalsSortType(value: SortType)
    fun undoArchive(contactUuid: String, handle: ArchiveContactUseCase.UndoHandle)
    /**
     * Bulk form of undoArchive; the uuids and their UndoHandle values arrive as two separate
     * lists.
     */
    fun undoArchiveAll(contactUuids: List<String>, handles: List<ArchiveContactUseCase.UndoHandle>)
    fun recentItems(): MutableLiveData<List<ContactItem3>>
}
