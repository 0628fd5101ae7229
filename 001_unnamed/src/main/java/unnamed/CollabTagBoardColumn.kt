/*
 * Parcelable board column that holds its contacts and two sync states, exposes them through the
 * exportable-field contract, and always reports the tag-board-column entity type.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollabTagBoardColumn(
    override val uuid: String,
    override val nextUuid: String?,
    override val title: String,
    override val color: String,
    override val boardId: Int,
    override val createdAt: Long,
    override val updatedAt: Long,
    override val sortType: String?,
    override val contacts: List<CollabContactTagBoardItem>,
    override val syncStatus: SyncStatus,
    override val orderSyncStatus: SyncStatus
) : ExportableField, Parcelable {
    override val type: EntityType = EntityType.TAG_BOARD_COLUMN

    override fun withContacts(contacts: List<CollabItem>): ContactsContainer {
        // Each item is cast, so an element that is not a CollabContactTagBoardItem throws
        // ClassCastException; the copy keeps every other field unchanged.
        return copy(contacts = contacts.map { it as CollabContactTagBoardItem })
    }
}
