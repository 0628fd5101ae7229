/*
 * Room data access for the has_meetings_contact_uuid table, read and written through its
 * contact_uuid column. The init block builds statement adapters over the database. Each method
 * gets a connection through performBlocking, which runs on the calling thread, or through
 * RxRoom.createCompletable, which waits until subscription. Writes run with inTransaction true,
 * and getAll is read-only. getAll maps rows into HasMeetingsContactUuidDTO; insert uses INSERT OR
 * IGNORE, while save deletes the DTO's row.
 */
package unnamed

import ai.sync.calls.common.data.contacts.meeting.HasMeetingsContactUuidDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Completable
import kotlin.reflect.KClass

/**
 * The suppression covers the constructor parameter that shares its name with the __db field.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
class HasMeetingsContactDaoImpl(
    __db: RoomDatabase
) : HasMeetingsContactUuidDao {

    /**
     * Assigned once in init; every method passes it to Room's helpers to obtain a connection.
     */
    private val __db: RoomDatabase

    /**
     * INSERT OR IGNORE adapter shared by insert, insertIgnoreRow and insertIgnoreAll.
     */
    private val __insertIgnoreAdapterOfHasMeetingsContactUuidDTO:
        EntityInsertAdapter<HasMeetingsContactUuidDTO>

    private val __insertReplaceAdapterOfHasMeetingsContactUuidDTO:
        EntityInsertAdapter<HasMeetingsContactUuidDTO>

    /**
     * Deletes by contact_uuid; save is the only method that uses it.
     */
    private val __deleteAdapterOfHasMeetingsContactUuidDTO:
        EntityDeleteOrUpdateAdapter<HasMeetingsContactUuidDTO>

    /**
     * Both placeholders of this UPDATE receive the entity's contactUuid, so the matched row is
     * written with the value it already holds.
     */
    private val __updateAdapterOfHasMeetingsContactUuidDTO:
        EntityDeleteOrUpdateAdapter<HasMeetingsContactUuidDTO>
    init {
        this.__db = __db
        this.__insertIgnoreAdapterOfHasMeetingsContactUuidDTO = object :
            EntityInsertAdapter<HasMeetingsContactUuidDTO>() {
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `has_meetings_contact_uuid` (`contact_uuid`) VALUES (?)"

            protected override fun bind(statement: SQLiteStatement,
                    entity: HasMeetingsContactUuidDTO) {
                // SQLite placeholder indexes start at 1, and contact_uuid is the only one.
                statement.bindText(1, entity.contactUuid)
            }
        }
        this.__insertReplaceAdapterOfHasMeetingsContactUuidDTO = object :
            EntityInsertAdapter<HasMeetingsContactUuidDTO>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `has_meetings_contact_uuid` (`contact_uuid`) VALUES (?)"

            protected override fun bind(statement: SQLiteStatement,
                    entity: HasMeetingsContactUuidDTO) {
                statement.bindText(1, entity.contactUuid)
            }
        }
        this.__deleteAdapterOfHasMeetingsContactUuidDTO = object :
            EntityDeleteOrUpdateAdapter<HasMeetingsContactUuidDTO>() {
            protected override fun createQuery(): String =
                "DELETE FROM `has_meetings_contact_uuid` WHERE `contact_uuid` = ?"

            protected override fun bind(statement: SQLiteStatement,
                    entity: HasMeetingsContactUuidDTO) {
                statement.bindText(1, entity.contactUuid)
            }
        }
        this.__updateAdapterOfHasMeetingsContactUuidDTO = object :
            EntityDeleteOrUpdateAdapter<HasMeetingsContactUuidDTO>() {
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `has_meetings_contact_uuid` SET `contact_uuid` = ? WHERE `contact_uuid` = ?"

            protected override fun bind(statement: SQLiteStatement,
                    entity: HasMeetingsContactUuidDTO) {
                statement.bindText(1, entity.contactUuid)
                statement.bindText(2, entity.contactUuid)
            }
        }
    }

    /**
     * Blocks the calling thread inside a write transaction and returns the id that
     * insertAndReturnId reports.
     */
    public fun insertIgnoreRow(obj: HasMeetingsContactUuidDTO): Long = performBlocking(__db,
            false, true) { _connection ->
        val _result: Long =
                __insertIgnoreAdapterOfHasMeetingsContactUuidDTO.insertAndReturnId(_connection, obj)
        _result
    }

    public override fun getAll(): List<HasMeetingsContactUuidDTO> {
        val _sql: String = "SELECT * FROM has_meetings_contact_uuid"
        // The flags are isReadOnly = true and inTransaction = false.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Resolved once before stepping; this throws if the result set has no contact_uuid
                // column.
                val _columnIndexOfContactUuid: Int = getColumnIndexOrThrow(_stmt, "contact_uuid")
                val _result: MutableList<HasMeetingsContactUuidDTO> = mutableListOf<HasMeetingsContactUuidDTO>()
                // step() returns false once the rows run out, so an empty table yields an empty
                // list.
                while (_stmt.step()) {
                    val _item: HasMeetingsContactUuidDTO
                    val _tmpContactUuid: String
                    _tmpContactUuid = _stmt.getText(_columnIndexOfContactUuid)
                    _item = HasMeetingsContactUuidDTO(_tmpContactUuid)
                    _result.add(_item)
                }
                _result
            } finally {
                // finally closes the statement even when the column lookup or a read throws.
                _stmt.close()
            }
        }
    }

    /**
     * Nothing runs until the Completable is subscribed, and each subscription runs the delete in a
     * write transaction; a uuid with no row still completes normally.
     */
    public override fun deleteByContactUuid(uuid: String): Completable = RxRoom.createCompletable(__db,
            false, true) { _connection ->
        val _sql: String = "DELETE FROM has_meetings_contact_uuid WHERE contact_uuid=?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // uuid fills the only placeholder, index 1.
            _stmt.bindText(_argIndex, uuid)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Applies the UPDATE adapter to one DTO; the changed-row count from handle is discarded.
     */
    public fun update(obj: HasMeetingsContactUuidDTO): Unit = performBlocking(__db, false,
            true) { _connection ->
        __updateAdapterOfHasMeetingsContactUuidDTO.handle(_connection, obj)
    }

    /**
     * handleMultiple runs the UPDATE once per list element, all within the one transaction.
     */
    public fun updateAllRows(obj: List<HasMeetingsContactUuidDTO>): Unit =
            performBlocking(__db, false, true) { _connection ->
        __updateAdapterOfHasMeetingsContactUuidDTO.handleMultiple(_connection, obj)
    }

    /**
     * Returns one id per input element, in input order.
     */
    public fun insertIgnoreAll(obj: List<HasMeetingsContactUuidDTO>): List<Long> =
            performBlocking(__db, false, true) { _connection ->
        val _result: List<Long> =
                __insertIgnoreAdapterOfHasMeetingsContactUuidDTO.insertAndReturnIdsList(_connection,
                obj)
        _result
    }

    /**
     * Deferred INSERT OR IGNORE of one DTO; it completes without error when the row is ignored.
     */
    public override fun insert(dto: HasMeetingsContactUuidDTO): Completable =
            RxRoom.createCompletable(__db, false, true) { _connection ->
        __insertIgnoreAdapterOfHasMeetingsContactUuidDTO.insert(_connection, dto)
    }

    /**
     * Subscribing removes the row whose contact_uuid equals dto.contactUuid, via the delete
     * adapter.
     */
    public override fun save(dto: HasMeetingsContactUuidDTO): Completable = RxRoom.createCompletable(__db,
            false, true) { _connection ->
        __deleteAdapterOfHasMeetingsContactUuidDTO.handle(_connection, dto)
    }

    /**
     * Blocking counterpart of deleteByContactUuid with the same SQL; it returns once the delete
     * has run.
     */
    public override fun clearForUuid(uuid: String): Unit = performBlocking(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM has_meetings_contact_uuid WHERE contact_uuid=?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, uuid)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Reports an empty list.
         */
        public fun getDependencies(): List<KClass<*>> = listOf()
    }
}
