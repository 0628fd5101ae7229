/*
 * Room table of notes keyed by uuid and linked to a call by callUuid and phone, with optional
 * subject, content, timestamps and pending action.
 */
package ai.sync.calls.stream.migration.database.dao.note.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NoteLocalDTO(
    @PrimaryKey val uuid: String,
    val callUuid: String,
    val phone: String,
    val subject: String?,
    val content: String?,
    val createdAt: Int?,
    val updatedAt: Int?,
    val pendingAction: String?
)
