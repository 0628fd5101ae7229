/*
 * Room DAO for the selected_phone table that maps rows to SelectedPhoneDTO. Every method runs its
 * statement through performBlocking on the given database. The read uses a read-only connection
 * outside a transaction, and writes use writable connections inside a transaction. Inserts and
 * updates go through two prepared adapters that bind entity fields to SQL placeholders.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.phonechooser.data.SelectedPhoneDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class SelectedPhoneDaoImpl(
    private val database: RoomDatabase
) : SelectedPhonesProvider {

    companion object {
        val databaseClasses: List<KClass<*>>
            get() = emptyList()
    }

    /**
     * A row that hits a constraint conflict is skipped by OR IGNORE instead of failing the call.
     */
    private val insertAdapter: EntityInsertAdapter<SelectedPhoneDTO> = object :
        EntityInsertAdapter<SelectedPhoneDTO>() {

        override fun bind(statement: SQLiteStatement, entity: SelectedPhoneDTO) {
            statement.bindText(1, entity.contactUuid)
            statement.bindText(2, entity.phoneNumber)
        }

        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `selected_phone` (`contact_uuid`,`phone_number`) VALUES (?,?)"
    }

    /**
     * Placeholders 1–2 fill SET and 3–4 fill WHERE from the same entity fields, so a row is found
     * by its own contact_uuid and phone_number pair. OR ABORT rolls back the statement on a
     * constraint error.
     */
    private val updateAdapter: EntityDeleteOrUpdateAdapter<SelectedPhoneDTO> =
        object : EntityDeleteOrUpdateAdapter<SelectedPhoneDTO>() {

            override fun createQuery(): String =
                "UPDATE OR ABORT `selected_phone` SET `contact_uuid` = ?,`phone_number` = ? WHERE `contact_uuid` = ? AND `phone_number` = ?"

            override fun bind(statement: SQLiteStatement, entity: SelectedPhoneDTO) {
                statement.bindText(1, entity.contactUuid)
                statement.bindText(2, entity.phoneNumber)
                statement.bindText(3, entity.contactUuid)
                statement.bindText(4, entity.phoneNumber)
            }
        }

    override fun getSelectedPhones(): List<SelectedPhoneDTO> = performBlocking(this.database, true, false) { _connection ->
            val _sql: String = "SELECT * FROM selected_phone"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // The indexes are resolved once before the loop; a missing column throws instead
                // of returning -1.
                val _columnIndexOfContactUuid: Int = getColumnIndexOrThrow(_stmt, "contact_uuid")
                val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
                val _result: MutableList<SelectedPhoneDTO> = mutableListOf()
                // step() advances one row per call and returns false past the end, so an empty
                // table yields an empty list.
                while (_stmt.step()) {
                    val _item: SelectedPhoneDTO
                    val _tmpContactUuid: String
                    _tmpContactUuid = _stmt.getText(_columnIndexOfContactUuid)
                    val _tmpPhoneNumber: String
                    _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
                    _item = SelectedPhoneDTO(_tmpContactUuid,_tmpPhoneNumber)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }

    /**
     * Returns one row id for each input item, in input order.
     */
    override fun insertAll(obj: List<SelectedPhoneDTO>): List<Long> =
        performBlocking(this.database, false, true) { _connection ->
            insertAdapter.insertAndReturnIdsList(_connection, obj)
        }

    override fun insert(obj: SelectedPhoneDTO): Long =
        performBlocking(this.database, false, true) { _connection ->
            insertAdapter.insertAndReturnId(_connection, obj)
        }

    /**
     * All rows are updated within the single transaction opened by performBlocking.
     */
    override fun updateAll(obj: List<SelectedPhoneDTO>) {
        performBlocking(this.database, false, true) { _connection ->
            updateAdapter.handleMultiple(_connection, obj)
        }
    }

    override fun update(obj: SelectedPhoneDTO) {
        performBlocking(this.database, false, true) { _connection ->
            updateAdapter.handle(_connection, obj)
        }
    }
}
