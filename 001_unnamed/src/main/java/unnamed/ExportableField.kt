package unnamed

/**
 * A board column with its contacts. Sealed, so direct implementations must be in this module and package.
 */
sealed interface ExportableField: ContactsContainer, BoardColumnItem, HasUuidAndType {
    val title: String
    val color: String
    val sortType: String?
    val boardId: Int
    val orderSyncStatus: SyncStatus
}
