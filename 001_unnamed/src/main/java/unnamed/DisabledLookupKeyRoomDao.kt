/*
 * Stores a set of disabled contact lookup keys in the contact_disable_lookup_key table through
 * Room, with one text column, lookup_key. Four statement adapters hold the SQL and bind the key as
 * their only parameter, and the DAO methods wrap them in blocking transactions or RxJava
 * Completables. observeAll is the only read path; it re-queries whenever Room reports the table
 * changed. The insert methods use two conflict modes: id-returning inserts skip conflicting rows,
 * while the others replace them.
 */
package unnamed

import ai.sync.calls.common.data.contacts.remove.DisabledLookupKeyLocalDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import kotlin.reflect.KClass

class DisabledLookupKeyRoomDao(
    private val db: RoomDatabase
) : DeviceContactDisableDao {

    /**
     * Used by insertAsync, insertAllBlocking and insertAllAsync. With OR REPLACE, a row that
     * clashes on a table constraint is removed and the new row is written in its place.
     */
    private val __insertAdapterOfDisabledLookupKeyLocalDTO: EntityInsertAdapter<DisabledLookupKeyLocalDTO> =
        object : EntityInsertAdapter<DisabledLookupKeyLocalDTO>() {
            protected override fun createQuery() =
                "INSERT OR REPLACE INTO `contact_disable_lookup_key` (`lookup_key`) VALUES (?)"
            protected override fun bind(
                statement: SQLiteStatement,
                entity: DisabledLookupKeyLocalDTO
            ) {
                statement.bindText(1, entity.lookupKey)
            }
        }
    /**
     * Used only by insertIdBlocking and insertAllIds. With OR IGNORE, a clashing row is left as it
     * is and the new one is not written, so inserting an existing key does not change the table.
     */
    private val __insertAdapterOfDisabledLookupKeyLocalDTO_1:
        EntityInsertAdapter<DisabledLookupKeyLocalDTO> = object :
        EntityInsertAdapter<DisabledLookupKeyLocalDTO>() {
        protected override fun createQuery() =
            "INSERT OR IGNORE INTO `contact_disable_lookup_key` (`lookup_key`) VALUES (?)"
        protected override fun bind(
            statement: SQLiteStatement,
            entity: DisabledLookupKeyLocalDTO
        ) {
            statement.bindText(1, entity.lookupKey)
        }
    }
    /**
     * Removes rows whose lookup_key equals the entity's key; a key that is not stored changes
     * nothing.
     */
    private val __deleteAdapterOfDisabledLookupKeyLocalDTO:
        EntityDeleteOrUpdateAdapter<DisabledLookupKeyLocalDTO> = object :
        EntityDeleteOrUpdateAdapter<DisabledLookupKeyLocalDTO>() {
        protected override fun createQuery() =
            "DELETE FROM `contact_disable_lookup_key` WHERE `lookup_key` = ?"
        protected override fun bind(
            statement: SQLiteStatement,
            entity: DisabledLookupKeyLocalDTO
        ) {
            statement.bindText(1, entity.lookupKey)
        }
    }
    /**
     * With OR ABORT, a constraint clash makes the statement fail and throw instead of changing
     * rows.
     */
    private val __updateAdapterOfDisabledLookupKeyLocalDTO:
        EntityDeleteOrUpdateAdapter<DisabledLookupKeyLocalDTO> = object :
        EntityDeleteOrUpdateAdapter<DisabledLookupKeyLocalDTO>() {
        protected override fun createQuery() =
            "UPDATE OR ABORT `contact_disable_lookup_key` SET `lookup_key` = ? WHERE `lookup_key` = ?"
        protected override fun bind(
            statement: SQLiteStatement,
            entity: DisabledLookupKeyLocalDTO
        ) {
            // Both placeholders take the same key: the first is the value SET, the second is the
            // WHERE match.
            statement.bindText(1, entity.lookupKey)
            statement.bindText(2, entity.lookupKey)
        }
    }

    /**
     * Emits the whole table as a list, and emits it again each time Room invalidates
     * contact_disable_lookup_key after a write. An empty table gives an empty list.
     */
    override fun observeAll(): Observable<List<DisabledLookupKeyLocalDTO>> {
        val _sql: String = "SELECT * FROM contact_disable_lookup_key"
        return RxRoom.createObservable(
            db,
            false,
            arrayOf(
                "contact_disable_lookup_key"
            ),
        ) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Throws if the result set has no lookup_key column, so a schema mismatch fails
                // here rather than returning bad rows.
                val _columnIndexOfLookupKey: Int =
                    getColumnIndexOrThrow(_stmt, "lookup_key")
                val _result: MutableList<DisabledLookupKeyLocalDTO> = mutableListOf()
                // Each step() moves to the next row and returns false after the last one.
                while (_stmt.step()) {
                    val _item: DisabledLookupKeyLocalDTO
                    val _tmpLookupKey: String
                    _tmpLookupKey = _stmt.getText(_columnIndexOfLookupKey)
                    _item = DisabledLookupKeyLocalDTO(_tmpLookupKey)
                    _result.add(_item)
                }
                _result
            } finally {
                // Closes the prepared statement even when reading a row throws.
                _stmt.close()
            }
        }
    }

    /**
     * Runs the OR IGNORE insert inside a write transaction on the calling thread and returns the
     * id that Room reports.
     */
    override fun insertIdBlocking(obj: DisabledLookupKeyLocalDTO): Long {
        val _result: Long =
            performBlocking(db, false, true, { _connection ->
                __insertAdapterOfDisabledLookupKeyLocalDTO_1.insertAndReturnId(_connection, obj)
            })
        return _result
    }

    /**
     * Inserts the whole list in one transaction and returns one id per input item, in input order.
     */
    override fun insertAllIds(users: List<DisabledLookupKeyLocalDTO>): List<Long> {
        val _result: List<Long> =
            performBlocking(db, false, true, { _connection ->
                __insertAdapterOfDisabledLookupKeyLocalDTO_1.insertAndReturnIdsList(
                    _connection,
                    users
                )
            })
        return _result
    }

    /**
     * Clears the table in a blocking write transaction; observeAll subscribers are then sent an
     * empty list.
     */
    override fun deleteAll() {
        val _sql: String = "DELETE FROM contact_disable_lookup_key"
        performBlocking(db, false, true, { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // A single step runs the DELETE; it returns no rows.
                _stmt.step()
            } finally {
                _stmt.close()
            }
        })
    }

    /**
     * Nothing runs until the Completable is subscribed. It then performs the OR REPLACE insert in
     * a transaction.
     */
    override fun insertAsync(obj: DisabledLookupKeyLocalDTO): Completable {
        return RxRoom.createCompletable(db, false, true) { _connection ->
            __insertAdapterOfDisabledLookupKeyLocalDTO.insert(_connection, obj)
        }
    }

    override fun insertAllBlocking(users: List<DisabledLookupKeyLocalDTO>) {
        performBlocking(db, false, true, { _connection ->
            __insertAdapterOfDisabledLookupKeyLocalDTO.insert(_connection, users)
        })
    }

    override fun insertAllAsync(users: List<DisabledLookupKeyLocalDTO>): Completable {
        return RxRoom.createCompletable(db, false, true) { _connection ->
            __insertAdapterOfDisabledLookupKeyLocalDTO.insert(_connection, users)
        }
    }

    /**
     * Deletes the entity's row in a blocking transaction.
     */
    override fun deleteBlocking(obj: DisabledLookupKeyLocalDTO) {
        performBlocking(db, false, true, { _connection ->
            __deleteAdapterOfDisabledLookupKeyLocalDTO.handle(_connection, obj)
        })
    }

    /**
     * Blocking; handleMultiple in updateAllBlocking applies the same statement to each list item
     * in one transaction.
     */
    override fun update(obj: DisabledLookupKeyLocalDTO) {
        performBlocking(db, false, true, { _connection ->
            __updateAdapterOfDisabledLookupKeyLocalDTO.handle(_connection, obj)
        })
    }

    override fun updateAllBlocking(obj: List<DisabledLookupKeyLocalDTO>) {
        performBlocking(db, false, true, { _connection ->
            __updateAdapterOfDisabledLookupKeyLocalDTO.handleMultiple(_connection, obj)
        })
    }

    override fun deleteAsync(obj: DisabledLookupKeyLocalDTO): Completable {
        return RxRoom.createCompletable(db, false, true) { _connection ->
            __deleteAdapterOfDisabledLookupKeyLocalDTO.handle(_connection, obj)
        }
    }

    companion object {
        /**
         * Empty because the only column is a plain String, which needs no type converter.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
