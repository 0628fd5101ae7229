/*
 * One row of the reminder table; task_id must name an existing task, and updating or deleting that
 * task cascades to its reminders.
 */
package ai.sync.calls.stream.migration.network.syncronizer.tasks.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

@Entity(
    tableName = "reminder",
    foreignKeys = [
        ForeignKey(
            entity = OldTaskLocalDTO::class,
            parentColumns = ["id"],
            childColumns = ["task_id"],
            onUpdate = ForeignKey.CASCADE,
            onDelete = ForeignKey.CASCADE
        )
    ]
)
/**
 * An id of 0 means "assign one", since ReminderDao's insert binds id through nullif(?, 0).
 */
data class OldReminderLocalDTO(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo("id")
    val id: Int,
    @ColumnInfo("task_id")
    val taskId: String,
    @ColumnInfo("date")
    val date: Int,
    @ColumnInfo("pending_action")
    val pendingAction: String?
)
