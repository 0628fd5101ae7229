package unnamed

import androidx.lifecycle.LiveData
import ai.sync.calls.billing.ui.SubscriptionGate
import io.reactivex.rxjava3.core.Observable

/**
 * Screen contract for the tag board. State is exposed as LiveData and user actions come in through
 * the inherited action interfaces.
 */
interface TagBoardView :
    BoardColumnActions,
    ContactActions,
    ContactActionsView2,
    ContactSharingListener,
    SearchContract,
    ScreenHost,
    FileUploader,
    ContactArchiver {

    val boardState: LiveData<ContactsViewState>
    val isLoading: LiveData<Boolean>
    val editable: LiveData<Boolean>

    val moveEvents: LiveData<Move>
    val dismissEvents: LiveData<Unit>
    val columns: LiveData<List<CollabTagBoardColumn2>>
    val columnPages: LiveData<TagBoardColumnPage>
    val loadingState: LiveData<ProgressState.Status>

    var boardMode: BoardMode

    fun loadBoard()

    fun performMove(move: Move, limitsRouter: SubscriptionGate?)

    fun refreshBoard()

    fun onColumnMoved(fromPosition: Int, toPosition: Int)

    fun updateProgress(current: Int, total: Int)

    fun moveColumn(oldPosition: Int, newPosition: Int)

    fun placeItem(item: Any, column: Int, row: Int)

    fun sortColumn(columnId: String, sortType: SortType)

    fun observeUpdates(): SingleLiveEvent<TagBoardColumns>

    fun observeTagBoardUpdates(): oxe<TagBoardUpdate>

    fun onPause()

    fun onResume()

    fun hasPendingChanges(): Boolean

    fun startCall(contactUuid: String, phoneNumber: String, contactName: String, subscriptionId: Int?)

    /**
     * contactUuid may be null, so a bare phone number can be messaged.
     */
    fun sendMessage(contactUuid: String?, phoneNumber: String)

    fun callContact(contactUuid: String?, phoneNumber: String)

    fun openContact(contact: ContactItem3)

    fun showContactInfo(contact: ContactItem3)

    fun selectContact(contact: ContactItem3)

    fun handleEvent(event: grd)

    fun removeFromWorkspace(contactUuid: String, contactWorkspaceId: String)

    fun unpinContact(contactUuid: String)

    fun deleteTag(id: String)

    fun moveContactToWorkspace(contactUuid: String, contactWorkspaceId: String)

    fun deleteContact(contactItem: ContactItem3)

    /**
     * A single doNotShowThisAgain choice applies to the whole batch of uuids.
     */
    fun deleteContacts(uuids: List<String>, doNotShowThisAgain: Boolean)

    fun sendBroadcast(receivers: List<SmsReceiver>, message: String, type: MessageType)

    fun confirmRemoval(contactUuid: String, doNotShowThisAgain: Boolean)

    fun removeContactFromWorkspace(contactUuid: String, contactWorkspaceId: String)

    fun addTagToContact(contact: ContactItem3, tag: TagInfo)

    fun clearSelection4()

    fun isSelectionMode2(): Boolean

    fun removeContact(contactUuid: String)

    fun observeReady(): Observable<Boolean>

    val toastMessages: LiveData<String>

    fun addContactToBoard(contactUuid: String, contactWorkspaceId: String)

    /**
     * boardItemToShow is null when no contact needs revealing after the update.
     */
    data class TagBoardColumns(
        val data: List<CollabTagBoardColumn2>,
        val addNewColumn: Boolean,
        val boardItemToShow: BoardItemToShow?
    )

    data class BoardItemToShow(val contactUuid: String, val tag: TagInfo)

    /**
     * isLastPage is true on the final page of columns.
     */
    data class TagBoardColumnPage(
        val data: List<CollabTagBoardColumn2>,
        val isLastPage: Boolean
    )

    /**
     * fromColumn/fromRow give the source cell and toColumn/toRow the target. All four are
     * positions, not ids.
     */
    data class Move(val fromColumn: Int, val fromRow: Int, val toColumn: Int, val toRow: Int)
}
