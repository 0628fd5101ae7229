package unnamed

import ai.sync.calls.task.reminder.ReminderLocalDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

/** Inserts a reminder; an id of 0 lets SQLite give the next id. */
class ReminderInsertAdapter : EntityInsertAdapter<ReminderLocalDTO>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `reminder` (`id`,`task_id`,`date`) VALUES (nullif(?, 0),?,?)"

    override fun bind(statement: SQLiteStatement, entity: ReminderLocalDTO) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.taskId)
        statement.bindLong(3, entity.date.toLong())
    }
}
