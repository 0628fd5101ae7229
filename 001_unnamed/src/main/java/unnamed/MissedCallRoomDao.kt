/*
 * Stores missed calls in the missed_call table through Room, with columns id, phone number, time
 * and callback URL. Insert, lookup by phone number and delete by phone number return RxJava types
 * that run their SQL when subscribed. deleteAll and insertAll instead run synchronously on the
 * caller's thread. Inserts go through one MissedCallInsertAdapter created in init, while queries
 * and deletes prepare a statement on the connection Room provides and close it in a finally block.
 */
package unnamed

import ai.sync.calls.assistant.data.missed_call.MissedCallLocalDTO
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlin.reflect.KClass

class MissedCallRoomDao(val __db: RoomDatabase) : MissedCallDao {
    /**
     * Assigned once in init and reused for every insert, so all inserts share the same INSERT OR
     * REPLACE statement.
     */
    private val insertAdapter: EntityInsertAdapter<MissedCallLocalDTO>

    public override fun insert(missedCall: MissedCallLocalDTO): Single<Long> {
        val _connectionFun = fun(_connection: SQLiteConnection): Long {
            return insertAndReturnId(_connection, missedCall)
        }
        // The arguments are the database, read-only false and in-transaction true, so the insert
        // runs as a write inside a transaction and emits the new row id.
        return RxRoom.createSingle(__db, false, true, _connectionFun)
    }

    public override fun getByPhoneNumber(phoneNumber: String): Single<MissedCallLocalDTO> {
        val _sql: String = "SELECT * FROM missed_call WHERE phone_number=?"
        val _connectionFun = fun(_connection: SQLiteConnection): MissedCallLocalDTO? {
            return queryByPhoneNumber(_sql, phoneNumber, _connection)
        }
        // Runs read-only and outside a transaction. When no row matches, the block returns null,
        // which a Single cannot emit, so the lookup then ends in an error rather than a value.
        return RxRoom.createSingle(__db, true, false, _connectionFun)
    }

    public override fun delete(phoneNumber: String): Completable {
        val _sql: String = "DELETE FROM missed_call WHERE phone_number=?"
        val _connectionFun = fun(_connection: SQLiteConnection): Unit {
            deleteByPhoneNumberWithConnection(_sql, phoneNumber, _connection)
        }
        return RxRoom.createCompletable(__db, false, true, _connectionFun)
    }

    @Suppress("ABSTRACT_SUPER_CALL")
    public override fun deleteAll() {
        val _sql: String = "DELETE FROM missed_call"
        // performBlocking returns only after the DELETE has run on the calling thread.
        return performBlocking(__db, false, true, fun(_connection: SQLiteConnection) {
            deleteAllRows(_sql, _connection)
        })
    }

    @Suppress("ABSTRACT_SUPER_CALL")
    public override fun insertAll(items: List<MissedCallLocalDTO>) {
        return performBlocking(__db, false, true, fun(_connection: SQLiteConnection) {
            insertAllWithConnection(_connection, items)
        })
    }

    class MissedCallInsertAdapter : EntityInsertAdapter<MissedCallLocalDTO>() {
        /**
         * OR REPLACE replaces an existing row on a key conflict, and nullif turns an id of 0 into
         * NULL so the table can assign the id.
         */
        public override fun createQuery(): String =
                "INSERT OR REPLACE INTO `missed_call` (`id`,`phone_number`,`time`,`callback_url`) VALUES (nullif(?, 0),?,?,?)"

        public override fun bind(statement: SQLiteStatement, entity: MissedCallLocalDTO) {
            // Bind positions 1 to 4 follow the column order in createQuery.
            statement.bindLong(1, entity.id.toLong())
            statement.bindText(2, entity.phoneNumber)
            statement.bindLong(3, entity.time)
            statement.bindText(4, entity.callbackUrl)
        }
    }

    companion object {
        /**
         * Empty because every column is bound and read as a Long or text.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    init {
        this.insertAdapter = MissedCallInsertAdapter()
    }

    private fun insertAllWithConnection(_connection: SQLiteConnection, items: List<MissedCallLocalDTO>) {
        insertAdapter.insert(_connection, items)
    }

    private fun insertAndReturnId(_connection: SQLiteConnection, missedCall: MissedCallLocalDTO): Long =
            insertAdapter.insertAndReturnId(_connection, missedCall)

}

private fun queryByPhoneNumber(
    _sql: String,
    phoneNumber: String,
    _connection: SQLiteConnection,
): MissedCallLocalDTO? {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
        val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
        val _columnIndexOfCallbackUrl: Int = getColumnIndexOrThrow(_stmt, "callback_url")
        val _result: MissedCallLocalDTO?
        if (_stmt.step()) {
            val _tmpId: Int
            // The id column is read as a Long and narrowed to Int for the entity.
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            val _tmpPhoneNumber: String
            _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
            val _tmpTime: Long
            _tmpTime = _stmt.getLong(_columnIndexOfTime)
            val _tmpCallbackUrl: String
            _tmpCallbackUrl = _stmt.getText(_columnIndexOfCallbackUrl)
            _result = MissedCallLocalDTO(_tmpId, _tmpPhoneNumber, _tmpTime, _tmpCallbackUrl)
        } else {
            _result = null
        }
        return _result
    } finally {
        _stmt.close()
    }
}

private fun deleteAllRows(_sql: String, _connection: SQLiteConnection) {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
        // One step executes the statement, and a DELETE returns no rows.
        _stmt.step()
    } finally {
        _stmt.close()
    }
}

private fun deleteByPhoneNumberWithConnection(
    _sql: String,
    phoneNumber: String,
    _connection: SQLiteConnection,
) {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, phoneNumber)
        _stmt.step()
    } finally {
        _stmt.close()
    }
}
