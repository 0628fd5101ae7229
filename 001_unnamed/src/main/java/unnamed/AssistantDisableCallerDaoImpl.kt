package unnamed

import ai.sync.calls.stream.migration.database.dao.disable_caller.AssistantDisableCallerLocalDTO
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/** Room implementation of AssistantDisableCallerDao over the old database's `assistant_disable_caller` table. */
class AssistantDisableCallerDaoImpl(private val database: RoomDatabase) : AssistantDisableCallerDao {

    private val insertAdapter = object : EntityInsertAdapter<AssistantDisableCallerLocalDTO>() {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `assistant_disable_caller` (`phone_number`) VALUES (?)"

        override fun bind(statement: SQLiteStatement, entity: AssistantDisableCallerLocalDTO) {
            statement.bindText(1, entity.phoneNumber)
        }
    }

    /** Room's adapter skips a null list and null items. */
    override fun insertAll(items: List<AssistantDisableCallerLocalDTO?>?) {
        performBlocking(database, false, true) { insertAdapter.insert(it, items) }
    }
}
