/*
 * One row of the task table, keyed by a text id; its title and note also feed the task_fts search
 * table.
 */
package ai.sync.calls.stream.migration.network.syncronizer.tasks.db

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import unnamed.TaskRef

@Entity(
    tableName = "task"
)
/**
 * relation is stored as columns with the relation_ prefix, which TaskDatabase_Impl's schema lists
 * as the nullable relation_id and relation_type.
 */
data class OldTaskLocalDTO(
    @PrimaryKey
    @ColumnInfo("id")
    val id: String,
    @ColumnInfo("server_id")
    val serverId: String?,
    @ColumnInfo("title")
    val title: String?,
    @ColumnInfo("status")
    val status: String?,
    @ColumnInfo("important")
    val important: Boolean?,
    @ColumnInfo("due_date")
    val dueDate: Int?,
    @ColumnInfo("repeat")
    val repeat: String?,
    @ColumnInfo("created_at")
    val createdAt: Int?,
    @ColumnInfo("updated_at")
    val updatedAt: Int?,
    @ColumnInfo("note")
    val note: String?,
    @ColumnInfo("noteUpdateTime")
    val noteUpdateTime: Int?,
    @Embedded("relation_")
    val relation: TaskRef?,
    @ColumnInfo("pending_action")
    val pendingAction: String?,
    @ColumnInfo("position")
    val position: Int,
    @ColumnInfo("is_call_back")
    val isCallBack: Boolean?
)
