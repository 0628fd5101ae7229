/*
 * A mutable holder of a task's uuid, title and note, with hand-written value-based equals,
 * hashCode and toString over those three fields.
 */
package ai.sync.calls.task.db

class TaskLocalFtsDTO {

    /**
     * This must be assigned before equals, hashCode or toString runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var uuid: String

    var title: String? = null

    var note: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TaskLocalFtsDTO) return false

        if (uuid != other.uuid) return false
        if (title != other.title) return false
        if (note != other.note) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        // A null title or note hashes as 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (note?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TaskLocalFtsDTO(uuid=$uuid, title=$title, note=$note)"
    }
}
