/*
 * Room table of personal notes keyed by uuid; displayOrder defaults to 0 and the other optional
 * fields default to null.
 */
package ai.sync.calls.stream.migration.database.dao.note.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class PersonalNoteDTO constructor(
    @PrimaryKey val uuid: String,
    val text: String,
    val displayOrder: Int = 0,
    val createdAt: Int? = null,
    val updatedAt: Int? = null,
    val pendingAction: String? = null)
