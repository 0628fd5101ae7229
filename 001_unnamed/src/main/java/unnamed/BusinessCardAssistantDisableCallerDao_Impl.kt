/*
 * Implements OldBusinessCardAssistantDisableCallerDao with Room over a table of phone numbers.
 * getAll does a blocking read through performBlocking, which hands a connection to
 * queryPhoneNumbers. That helper prepares the SELECT, maps each row to a
 * BusinessCardAssistantDisableCallerLocalDTO and closes the statement. The nested adapters supply
 * the insert and delete SQL and bind the phone number as the only parameter.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.disable_caller.business_card.BusinessCardAssistantDisableCallerLocalDTO

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

@Suppress("ktlint:standard:filename")
class BusinessCardAssistantDisableCallerDao_Impl(
    __db: RoomDatabase,
) : OldBusinessCardAssistantDisableCallerDao {
    val __db: RoomDatabase

    val __insertAdapterOfBusinessCardAssistantDisableCallerLocalDTO: EntityInsertAdapter<BusinessCardAssistantDisableCallerLocalDTO> = BusinessCardAssistantDisableCallerInsertAdapter()

    val __deleteAdapterOfBusinessCardAssistantDisableCallerLocalDTO: EntityDeleteOrUpdateAdapter<BusinessCardAssistantDisableCallerLocalDTO> = BusinessCardAssistantDisableCallerDeleteAdapter()

    override fun getAll(): List<BusinessCardAssistantDisableCallerLocalDTO> {
        val _sql = "SELECT * FROM business_card_assistant_disable_caller"
        // Runs the lambda as a read-only access (true) outside a transaction (false) and returns
        // the list it builds.
        return performBlocking(
            __db,
            true,
            false,
        ) { _connection -> queryPhoneNumbers(_sql, _connection) }
    }

    init {
        this.__db = __db
    }

    class BusinessCardAssistantDisableCallerInsertAdapter :
        EntityInsertAdapter<BusinessCardAssistantDisableCallerLocalDTO>() {
        override fun bind(
            statement: SQLiteStatement,
            entity: BusinessCardAssistantDisableCallerLocalDTO,
        ) {
            // SQLite parameter indexes start at 1, so this fills the single placeholder.
            statement.bindText(1, entity.phoneNumber)
        }

        /**
         * OR REPLACE makes a constraint conflict replace the existing row instead of aborting the
         * insert.
         */
        override fun createQuery(): String = "INSERT OR REPLACE INTO `business_card_assistant_disable_caller` (`phone_number`) VALUES (?)"
    }

    class BusinessCardAssistantDisableCallerDeleteAdapter :
        EntityDeleteOrUpdateAdapter<BusinessCardAssistantDisableCallerLocalDTO>() {
        override fun bind(
            statement: SQLiteStatement,
            entity: BusinessCardAssistantDisableCallerLocalDTO,
        ) {
            statement.bindText(1, entity.phoneNumber)
        }

        /**
         * Matches on phone number alone, so a number with no row deletes nothing.
         */
        override fun createQuery(): String = "DELETE FROM `business_card_assistant_disable_caller` WHERE `phone_number` = ?"
    }

    companion object {
        /**
         * The single column is plain text, so no type converters are required.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        fun queryPhoneNumbers(
            _sql: String,
            _connection: SQLiteConnection,
        ): List<BusinessCardAssistantDisableCallerLocalDTO> {
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            return try {
                // Resolves the column position once, before the loop, and throws if the result has
                // no phone_number column.
                val _columnIndexOfPhoneNumber: Int = getColumnIndexOrThrow(_stmt, "phone_number")
                val _result: MutableList<BusinessCardAssistantDisableCallerLocalDTO> = ArrayList<BusinessCardAssistantDisableCallerLocalDTO>()
                // Each step() moves to the next row and returns false after the last, so an empty
                // table gives an empty list.
                while (_stmt.step()) {
                    val _item: BusinessCardAssistantDisableCallerLocalDTO
                    val _tmpPhoneNumber: String
                    _tmpPhoneNumber = _stmt.getText(_columnIndexOfPhoneNumber)
                    _item = BusinessCardAssistantDisableCallerLocalDTO(phoneNumber = _tmpPhoneNumber)
                    _result.add(_item)
                }
                _result
            } finally {
                // Runs even when the column lookup or a row read throws, so the statement is
                // always closed.
                _stmt.close()
            }
        }
    }
}
