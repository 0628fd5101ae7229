package ai.sync.calls.common.data.note.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import unnamed.SyncStatus
import unnamed.UuidItem

/**
 * The app's ContactNoteDTO entity: one note of a contact in the contact_note table.
 */
@Entity(tableName = "contact_note")
data class ContactNoteDTO(
    @PrimaryKey override val uuid: String,
    @ColumnInfo(name = "contact_uuid") val contactUuid: String,
    val content: String,
    @ColumnInfo(name = "created_at") override val createdAt: Long,
    @ColumnInfo(name = "updated_at") override val updatedAt: Long,
    @ColumnInfo(name = "pending_action") val pendingAction: String?,
    @ColumnInfo(name = "workspace_id") val workspaceId: String,
    @ColumnInfo(name = "created_by") val createdBy: String,
    @ColumnInfo(name = "updated_by") val updatedBy: String,
) : UuidItem {
    // The state named by the pending action, with the note's times.
    val syncStatus: SyncStatus get() = SyncStatus.create(this, pendingAction)
}
