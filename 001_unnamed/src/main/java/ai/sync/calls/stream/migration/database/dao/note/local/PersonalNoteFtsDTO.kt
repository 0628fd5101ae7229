/*
 * FTS4 index over the uuid and text of PersonalNoteDTO, kept in step by Room so notes can be found
 * by words in their text.
 */
package ai.sync.calls.stream.migration.database.dao.note.local

import androidx.room.Entity
import androidx.room.Fts4

@Entity
@Fts4(contentEntity = PersonalNoteDTO::class)
class PersonalNoteFtsDTO {
    lateinit var uuid: String
    lateinit var text: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersonalNoteFtsDTO) return false

        if (uuid != other.uuid) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        // Both fields are non-null lateinit, so there is no null branch here as in the note FTS
        // classes; unset fields throw instead.
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "PersonalNoteFtsDTO(uuid=$uuid, text=$text)"
    }
}
