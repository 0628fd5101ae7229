/*
 * Holds one collaboratively shared board column as an immutable, parcelable record: its link to
 * the next column, display fields, timestamps, board id, attached contacts and two separate sync
 * states. The entity type is fixed rather than passed in, and a contact update produces a new copy
 * instead of changing this one.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CollabBoardColumn2(
    override val uuid: String,
    override val nextUuid: String?,
    override val title: String,
    override val color: String,
    override val createdAt: Long,
    override val updatedAt: Long,
    override val sortType: String?,
    override val boardId: Int,
    override val contacts: List<BoardContact2>,
    override val syncStatus: SyncStatus,
    override val orderSyncStatus: SyncStatus,
) : ExportableField, Parcelable {

    /**
     * Not written to the parcel; it gets the same constant again when the object is recreated.
     */
    @IgnoredOnParcel
    override val type = EntityType.BOARD_COLUMN

    override fun withContacts(contacts: List<CollabItem>): ContactsContainer {
        // Every item must be a BoardContact2; any other CollabItem makes the cast throw
        // ClassCastException.
        return copy(contacts = contacts.map { it as BoardContact2 })
    }

    // The string form is labelled with the base column type name.
    override fun toString(): String {
        return "CollabBoardColumn(uuid=" + uuid + ", nextUuid=" + nextUuid + ", title=" + title + ", color=" + color +
            ", createdAt=" + createdAt + ", updatedAt=" + updatedAt + ", sortType=" + sortType + ", boardId=" +
            boardId + ", contacts=" + contacts + ", syncStatus=" + syncStatus + ", orderSyncStatus=" +
            orderSyncStatus + ")"
    }
}
