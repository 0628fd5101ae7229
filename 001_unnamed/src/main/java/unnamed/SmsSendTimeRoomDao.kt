/*
 * Reads every row of sms_send_time into SmsSendTimeLocalDTO objects through a blocking Room call,
 * and lists no required type converters.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.sms_time.SmsSendTimeLocalDTO
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import kotlin.reflect.KClass

class SmsSendTimeRoomDao(private val database: RoomDatabase) : OldSmsSendTimeDao {
    private val __insertAdapterOfSmsSendTimeLocalDTO = SmsSendTimeInsertAdapter()

    /**
     * performBlocking runs this read-only (true) and outside a transaction (false), blocking the
     * calling thread until the rows are read.
     */
    override fun getAll(): List<SmsSendTimeLocalDTO> = performBlocking(database, true, false) { `__connection` ->
        val _sql: String = "SELECT * FROM sms_send_time"
        `__connection`.prepare(_sql).use { _stmt ->
            val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
            val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
            val _result: MutableList<SmsSendTimeLocalDTO> = ArrayList()
            // Each step moves to the next row; an empty table yields an empty list.
            while (_stmt.step()) {
                val _item: SmsSendTimeLocalDTO
                val _tmpPhoneNumber: String
                _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
                val _tmpTime: Long
                _tmpTime = _stmt.getLong(_columnIndexOfTime)
                _item = SmsSendTimeLocalDTO(_tmpPhoneNumber,_tmpTime)
                _result.add(_item)
            }
            _result
        }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
