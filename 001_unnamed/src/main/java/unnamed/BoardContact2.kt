package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A contact's link to a board column: the board item [itemId] (chained by [itemNextUuid]) in
 * column [columnId], holding [contact], assigned to [activeMember].
 */
@Parcelize
data class BoardContact2(
    val itemId: String,
    val itemNextUuid: String?,
    val columnId: String,
    val contact: Contact,
    val activeMember: TeamMember,
    override val createdAt: Long,
    override val updatedAt: Long,
    override val syncStatus: SyncStatus,
) : CollabItem, Parcelable {
    override val uuid: String get() = itemId
    override val nextUuid: String? get() = itemNextUuid
    override val columnUuid: String get() = columnId
    override val contactUuid: String get() = contact.uuid
    override val type: EntityType get() = EntityType.BOARD_ITEM

    /** The link itself was removed (its sync state is DELETE). */
    val isDeleted: Boolean get() = syncStatus.state == SyncAction.DELETE
}
