package unnamed

import ai.sync.calls.task.db.TaskLocalDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

/** Updates the task row with the entity's uuid. */
class TaskUpdateAdapter : EntityDeleteOrUpdateAdapter<TaskLocalDTO>() {
    override fun createQuery(): String =
        "UPDATE OR ABORT `task` SET `uuid` = ?,`workspace_uuid` = ?,`title` = ?,`status` = ?,`important` = ?,`due_date` = ?,`repeat` = ?,`created_at` = ?,`updated_at` = ?,`note` = ?,`noteUpdateTime` = ?,`pending_action` = ?,`position` = ?,`is_call_back` = ?,`assigned_to` = ?,`created_by` = ?,`updated_by` = ?,`relation_id` = ?,`relation_type` = ? WHERE `uuid` = ?"

    override fun bind(statement: SQLiteStatement, entity: TaskLocalDTO) {
        bindTask(statement, entity)
        statement.bindText(20, entity.uuid)
    }
}
