package unnamed

/**
 * A board column with its items (the board data source's full column info).
 */
data class ColumnEntity(
    override val uuid: String,
    override val nextUuid: String?,
    val title: String,
    val color: String,
    override val updatedAt: Long,
    override val createdAt: Long,
    val sortType: String?,
    val boardId: Int,
    val syncStatus: SyncStatus,
    val orderSyncStatus: SyncStatus,
    val items: List<CollabContactBoardItemInfo>,
) : ContactsContainer, BoardColumnItem {
    override val contacts: List<CollabItem> get() = items

    override fun withContacts(contacts: List<CollabItem>): ContactsContainer =
        copy(items = contacts.map { it as CollabContactBoardItemInfo })
}

/**
 * This declares no members of its own. It only combines the four interfaces into one type.
 */
interface LoginView : BaseView, ConfirmationView, EmailCodeView, LoginViewContract
