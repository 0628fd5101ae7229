/*
 * Contract between the tag board screen and the object that drives it. It merges several action
 * and storage interfaces. It adds board state published as LiveData, such as columns, column
 * pages, loading, moves, selection and upload progress. It also adds commands for moving cards and
 * columns, sorting, CSV export, contact actions, and pause and resume. Implementers must supply
 * every inherited member as well, and removeContact is redeclared here from a parent.
 */
package unnamed

import androidx.lifecycle.LiveData
import ai.sync.calls.billing.ui.SubscriptionGate

interface TagBoardView :
    BoardColumnActions,
    ContactActions,
    ContactSharingListener,
    SearchContract,
    ScreenHost,
    ContactArchiver,
    FlagSource,
    ContactAssignmentApi,
    PersistentKeyStore,
    MembersEmailsCallback {

    val toolbarState: LiveData<ContactsViewState>
    val loadingLiveData: LiveData<Boolean>
    val activeState: LiveData<Boolean>

    val moveEvents: LiveData<Move>
    val reloadSignal: LiveData<Unit>
    val columnsData: LiveData<List<CollabTagBoardColumn2>>
    val columnPages: LiveData<TagBoardColumnPage>
    /** Contact rows tapped: the contact whose actions to show. */
    val contactDetailState: LiveData<ContactAction.ContactNavigation>

    /** A file is to be picked for the contact with this uuid. */
    val addFileLiveData: LiveData<String>

    /** The board's running loads, cancelled when the screen pauses. */
    val runningTask: Task4

    /**
     * Nullable and writable, so implementers must cope with no actions view being set.
     */
    var view: ContactActionsView2?

    fun setPermissions(value: RxPermissions?)

    fun loadBoard()

    fun onItemMoved(move: Move, limitsRouter: SubscriptionGate)

    fun refresh()

    fun onColumnMoved(fromPosition: Int, toPosition: Int)

    fun updateProgress(current: Int, total: Int)

    fun moveColumn(oldPosition: Int, newPosition: Int)

    /**
     * The dismissed item is typed Any, so the implementation must check what kind it is.
     */
    fun onItemDismissed(item: Any, column: Int, row: Int)

    fun sortColumn(columnId: String, sortType: SortType)

    val boardLiveData: WrappedLiveData<TagBoardColumns>

    val actionsLiveData: SingleLiveEvent<TagBoardActions>

    fun exportToCsv()

    fun onAddColumnClick()

    fun canEditTags(): Boolean

    /** True once a board state has been loaded. */
    fun hasBoardData(): Boolean

    fun onPause()

    fun onResume()

    fun hasPendingChanges(): Boolean

    fun onSendSms(contactUuid: String, phoneNumber: String, contactName: String, subscriptionId: Int?)

    /**
     * There are two sendMessage overloads: this one targets one number with an optional contact
     * uuid, and the later one targets several receivers with a message text and type.
     */
    fun sendMessage(contactUuid: String?, phoneNumber: String)

    fun onPhoneClick(contactUuid: String?, phoneNumber: String)

    fun openContact(contact: ContactItem3)

    fun addFile(contact: ContactItem3)

    fun setSelectedContact(contact: ContactItem3)

    /**
     * Several contact actions take a uuid plus a nullable workspace id, so implementations must
     * handle null.
     */
    fun removeFromWorkspace(contactUuid: String, contactWorkspaceId: String?)

    /** Opens the contact picker to add contacts to the tag column. */
    fun addContactToColumn(id: String)

    fun editContactTags(contactUuid: String, contactWorkspaceId: String?)

    fun archiveContacts(uuids: List<String>, doNotShowThisAgain: Boolean)

    fun sendMessage(receivers: List<SmsReceiver>, message: String, type: MessageType)

    fun hideContact(contactUuid: String, doNotShowThisAgain: Boolean)

    override fun removeContact(contactUuid: String)

    fun editContact(contactUuid: String, contactWorkspaceId: String?)

    val selectedContactUuid: LiveData<String>

    fun uploadSuccessEvents(): LiveData<Unit>

    fun uploadErrorEvents(): LiveData<Unit>

    fun uploadProgress(): LiveData<UploadItemsStatus>

    fun archiveContact(contactUuid: String)

    fun isFilterApplied(): Boolean

    fun onEmptyBoardClick()

    fun openContactDetails(contactUuid: String, contactWorkspaceId: String?)

    fun openContactTasks(contactUuid: String, contactWorkspaceId: String?)

    fun openContactNotes(contactUuid: String, contactWorkspaceId: String?)

    fun openContactActions(contactUuid: String)

    fun onCallInfoClick(contactUuid: String, contactWorkspaceId: String?)

    fun shareContact(contact: ContactItem3)

    fun createMeeting(contact: ContactItem3)

    fun onSwipeRefresh(fromPosition: Int, toPosition: Int)

    fun addPriceProposal(contactUuid: String, contactWorkspaceId: String?)

    /**
     * A full board snapshot: the columns, whether an add-column entry is offered, and an optional
     * contact and tag pair that is null when there is none.
     */
    data class TagBoardColumns(
        val data: List<CollabTagBoardColumn2>,
        val addNewColumn: Boolean,
        val boardItemToShow: BoardItemToShow?
    )

    data class BoardItemToShow(val contactUuid: String, val tag: Tag)

    /**
     * One page of columns; isLastPage is true when no further page follows.
     */
    data class TagBoardColumnPage(
        val data: List<CollabTagBoardColumn2>,
        val isLastPage: Boolean
    )

    /**
     * A card move, given by the source and target column and row positions.
     */
    data class Move(val fromColumn: Int, val fromRow: Int, val toColumn: Int, val toRow: Int)
}
