/*
 * Provides the reminder insert adapter; TaskDatabase_Impl builds this class lazily and reads its
 * empty converter list.
 */
package ai.sync.calls.stream.migration.network.syncronizer.tasks.db

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import unnamed.ReminderLocalStore

class ReminderDao(
    private val db: RoomDatabase
) : ReminderLocalStore() {
  private val reminderInsertAdapter: EntityInsertAdapter<OldReminderLocalDTO> =
      object : EntityInsertAdapter<OldReminderLocalDTO>() {
    // INSERT OR REPLACE overwrites the reminder with the same id, and nullif turns id 0 into NULL
    // so SQLite assigns a new id: id 0 inserts a row, id 7 replaces row 7.
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `reminder` (`id`,`task_id`,`date`,`pending_action`) VALUES (nullif(?, 0),?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: OldReminderLocalDTO) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindText(2, entity.taskId)
      statement.bindLong(3, entity.date.toLong())
      val _tmpPendingAction: String? = entity.pendingAction
      // A null pending_action is bound as SQL NULL.
      if (_tmpPendingAction == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpPendingAction)
      }
    }
  }

  companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
