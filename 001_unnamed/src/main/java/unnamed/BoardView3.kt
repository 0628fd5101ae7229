package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * This is the board screen contract. It adds the column, contact, archive, sharing, search and
 * upload action interfaces to the board-specific calls below.
 */
interface BoardView3 : BoardColumnActions, ContactActions, ContactArchiver, ContactSharingListener, SearchContract,
    FileUploader2 {
    fun onCellClick(item: Any, column: Int, row: Int)
    /**
     * contactUuid is optional. delayUntil defaults to an already-completed Completable, so a
     * caller that passes nothing waits for nothing.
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
    fun onColumnDragStarted(fromPosition: Int)
    fun onColumnDropped(fromPosition: Int, toPosition: Int)
    fun onColumnMoved(oldPosition: Int, newPosition: Int)
    fun canDrop(item: BoardItem): Boolean
    fun refresh()
    fun onPause()
    fun onResume()
    fun openContactChat(contactUuid: String)
    fun openContact(contactUuid: String)
    fun showContactDetails(contactUuid: String)
    fun editContact(contactUuid: String)
    fun clearFilters()
    fun setSortOrder(sort: CallLogItem)
    fun setSearchMode()
    fun sendSms(contactUuid: String, phoneNumber: String?)
    fun onPhoneNumberClick(contactUuid: String, phoneNumber: String)
    fun startCall(contactUuid: String, phoneNumber: String?, contactName: String, subscriptionId: Int?)
    fun getBoardState(): LiveData<ContactView?>
    fun reloadData()
    fun setBottomBar(bottomMenu: BoardTab)
    fun showAddColumn()
    fun setHidden(hide: Boolean)
    fun getSortType(): SortType
    fun setColumnSort(columnId: String, sortType: SortType)
    fun setFilter(filter: BoardFilter?)
    fun linkContact(uuid: String, contactUuid: String)
    fun unlinkContact(uuid: String, contactUuid: String)
    /**
     * Both contactUuids and assignTo may be null here.
     */
    fun assignContacts(contactUuids: List<String>?, assignTo: TeamMember?)
    /**
     * Unlike onItemMoved, delayUntil has no default and may be null, as may assignTo.
     */
    fun moveContactsToColumn(contactUuids: List<String>, toColumnId: String, delayUntil: Completable?, assignTo: TeamMember?)
    fun scrollToPosition(position: Int)
    fun onContactLongPress(contact: ContactItem3?)
    fun onContactClick(contact: ContactItem3)
    fun onContactCallClick(contact: ContactItem3)
    fun onContactMessageClick(contact: ContactItem3)
    fun onContactSelected(contact: ContactItem3)
    fun onContactMenuClick(contact: ContactItem3)
    fun onContactAvatarClick(contact: ContactItem3)
    fun collapseColumn(columnId: String)
    /**
     * onDone defaults to a no-op, so callers that need no completion step can omit it.
     */
    fun innerRemoveColumn(columnId: String, onDone: () -> Unit = {})
    fun exportColumn(columnId: String, context: Context)
    fun renameColumn(columnId: String, title: String)
    fun clearSelection()
    fun hasSelection(): Boolean
    /**
     * uuids may be null.
     */
    fun markUuidsHidden(uuids: List<String>?, doNotShowThisAgain: Boolean)
    fun setColumnHasProposal(columnId: String, hasProposal: Boolean)
    /**
     * contactUuid may be null.
     */
    fun setContactHidden(contactUuid: String?, doNotShowThisAgain: Boolean)
    fun endCall(callUuid: String)
    fun clearCache()
    fun applySort(sort: SyncPeriod?)
    fun refreshBoard()

    fun moveContactInBoard(contactUuid: String, contactWorkspaceId: String)
    fun detachContact(uuid: String, contactUuid: String)
    fun addContactToColumn(uuid: String, contactWorkspaceId: String)
    fun addContactToWorkspace(contactUuid: String, contactWorkspaceId: String)
    fun assignWorkspace(contactUuid: String, contactWorkspaceId: String)
    fun removeFromWorkspace(contactUuid: String, contactWorkspaceId: String)

    val isEditable: LiveData<Boolean>
    val selectedColumnId: LiveData<String?>
    val boardTitle: LiveData<String>
    val emptyText: LiveData<String?>?
    val onCountChanged: Observable<Int?>
    val uiEventLiveData: LiveData<ProposalListState>
    val columnIndexFlow: SingleLiveEvent<Int>
    val filterFlow: SingleLiveEvent<DateRangeFilter?>
    val sortFlow: SingleLiveEvent<SyncPeriod>
    val columnFlow: SingleLiveEvent<CollabBoardColumn3?>
    val emptyVisible: LiveData<Boolean?>
    val contacts: LiveData<List<ContactItem3>?>?
    val errorMessage: LiveData<String?>?
    val isLoading: LiveData<Boolean?>?
    val stateLive: LiveData<BoardScreen.State?>
    val topMenu: UnitSignal
    val bottomMenu: UnitSignal
    val toolbarMenu: UnitSignal
    val overflowMenu: UnitSignal
    val secondaryMenu: UnitSignal
    val navigation: LiveData<ContactsViewState>
    val onRefresh: Observable<Boolean>
    val historyFlow: SingleLiveEvent<ContactColumnInfo?>
    val footerMenu: UnitSignal?
    val scrollEvents: LiveData<Unit?>?
    val filterState: LiveData<DateRangeFilter>?
    val searchHint: LiveData<String?>?
    val columns: LiveData<List<CollabBoardColumn3>?>
    val columnCount: LiveData<Int>
    val selectedTab: BoardTab
    val currentSort: SyncPeriod

    val columnList: List<CollabBoardColumn3>
    fun setSubtitle(title: String)
    fun setTitle(title: String)

    fun acceptProposal(proposalUuid: String)
    fun rejectProposal(proposalUuid: String)
    fun showLoading()
    fun showProgress()
    fun showSnackbar()
    fun dismissKeyboard()
    fun hideKeyboard()
    fun showEmptyState()
    fun sendBroadcast(receivers: List<SmsReceiver>, message: String, type: MessageType)
    fun callContact(contactUuid: String, phoneNumber: String?)
    fun onResult(result: RxPermissions)

    fun onContactExpanded(contactUuid: String)
    fun onMessageReceived(message: BoardMessage)
    /**
     * This default always throws. The Nothing return type means it never returns normally, so an
     * implementation that supports deletion must override it.
     */
    override fun onItemsDeleted(column: SelectableColumn, selectedItems: List<SelectableItem3>): Nothing {
        throw UnsupportedOperationException()
    }

    val columnPosition: Int
}
