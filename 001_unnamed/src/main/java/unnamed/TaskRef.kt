package unnamed

import androidx.room.ColumnInfo

/**
 * What a task is attached to (a contact, a call, ...), kept in the task row's relation_id and
 * relation_type columns; both are absent for a task attached to nothing.
 */
data class TaskRef(
    @ColumnInfo(name = "relation_id") val relationId: String?,
    @ColumnInfo(name = "relation_type") val relationType: String?,
)
