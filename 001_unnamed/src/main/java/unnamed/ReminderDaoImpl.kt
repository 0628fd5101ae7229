/*
 * Implements ReminderRepository with SQL against the reminder table of a RoomDatabase. Writes that
 * return directly run through performBlocking, and deleteForTask returns a Completable from
 * RxRoom. Inserts share one insert adapter built in init.
 */
package unnamed

import ai.sync.calls.task.reminder.ReminderLocalDTO

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import io.reactivex.rxjava3.core.Completable

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS")
public class ReminderDaoImpl(
  db: RoomDatabase,
) : ReminderRepository() {
  private val __db: RoomDatabase

  private val __insertAdapterOfReminderLocalDTO: EntityInsertAdapter<ReminderLocalDTO>

  init {
    this.__db = db
    this.__insertAdapterOfReminderLocalDTO = object : EntityInsertAdapter<ReminderLocalDTO>() {
      // nullif turns an id of 0 into NULL, so SQLite assigns a new row id; any other id replaces
      // the existing row with that id.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `reminder` (`id`,`task_id`,`date`) VALUES (nullif(?, 0),?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ReminderLocalDTO) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindText(2, entity.taskId)
        statement.bindLong(3, entity.date.toLong())
      }
    }
  }

  public override fun clearAll() {
    // Arguments mean not read-only and inside a transaction; the call blocks the calling thread.
    performBlocking(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM reminder"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  /**
   * The delete runs only when the Completable is subscribed.
   */
  public override fun deleteForTask(taskId: String): Completable =
      RxRoom.createCompletable(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM reminder WHERE task_id = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, taskId)
      _stmt.step()
    }
  }

  public override fun insertReminder(reminder: ReminderLocalDTO) {
    performBlocking(__db, false, true) { _connection ->
      __insertAdapterOfReminderLocalDTO.insert(_connection, reminder)
    }
  }

  /**
   * Despite its name this updates the date of every reminder of the task and returns how many rows
   * changed, e.g. 0 when the task has none.
   */
  public override fun countRemindersForTask(taskId: String, date: Int): Int {
    val _result: Int = performBlocking(__db, false, true) { _connection ->
      val _sql: String = "UPDATE reminder SET date = ?  WHERE task_id = ?"
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, date.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, taskId)
        _stmt.step()
        // Read right after step on the same connection, so it counts this UPDATE's changes.
        getTotalChangedRows(_connection)
      }
    }
    return _result
  }

  public companion object {
    /**
     * Empty, as no column here needs a type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
