/*
 * FTS4 index over NoteLocalDTO that holds only uuid and content, so search matches note bodies;
 * Room keeps it in step with the content table.
 */
package ai.sync.calls.stream.migration.database.dao.note.local

import androidx.room.Entity
import androidx.room.Fts4

@Entity
@Fts4(contentEntity = NoteLocalDTO::class)
class NoteLocalFtsDTO {
    lateinit var uuid: String
    var content: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoteLocalFtsDTO) return false

        if (uuid != other.uuid) return false
        // Compares content with ==, so two null contents count as equal.
        if (content != other.content) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + (content?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NoteLocalFtsDTO(uuid=$uuid, content=$content)"
    }
}
