package unnamed

import ai.sync.calls.task.db.TaskLocalDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/** Inserts a task row, replacing a stored task with the same uuid. */
class TaskInsertAdapter : EntityInsertAdapter<TaskLocalDTO>() {
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `task` (`uuid`,`workspace_uuid`,`title`,`status`,`important`,`due_date`,`repeat`,`created_at`,`updated_at`,`note`,`noteUpdateTime`,`pending_action`,`position`,`is_call_back`,`assigned_to`,`created_by`,`updated_by`,`relation_id`,`relation_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: TaskLocalDTO) = bindTask(statement, entity)
}

/** Binds the task's 19 columns in the order of the `task` table. */
internal fun bindTask(statement: SQLiteStatement, entity: TaskLocalDTO) {
    val values = with(entity) {
        listOf(uuid, workspaceUuid, title, status, important, dueDate, repeat, createdAt, updatedAt, note, noteUpdateTime, pendingAction,
            position, isCallBack, assignedToId, createdBy, updatedBy, relation?.relationId, relation?.relationType)
    }
    values.forEachIndexed { i, value ->
        when (value) {
            null -> statement.bindNull(i + 1)
            is Boolean -> statement.bindLong(i + 1, if (value) 1L else 0L)
            is Int -> statement.bindLong(i + 1, value.toLong())
            else -> statement.bindText(i + 1, value.toString())
        }
    }
}
