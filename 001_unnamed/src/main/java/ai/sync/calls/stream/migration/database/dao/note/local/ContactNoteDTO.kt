/*
 * Room table of notes keyed by their own uuid and tied to a contact by contactUuid, with optional
 * subject, content, timestamps and pending action.
 */
package ai.sync.calls.stream.migration.database.dao.note.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ContactNoteDTO(
    @PrimaryKey val uuid: String,
    val contactUuid: String,
    val subject: String?,
    val content: String?,
    val createdAt: Int?,
    val updatedAt: Int?,
    val pendingAction: String?
)
