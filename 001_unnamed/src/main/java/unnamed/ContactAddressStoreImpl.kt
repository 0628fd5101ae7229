package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.address.ContactAddressDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/** Room implementation of ContactAddressDao over the old database's `contact_address` table (contact_uuid, address). */
class ContactAddressStoreImpl(private val database: RoomDatabase) : ContactAddressDao {

    private val insertAdapter = object : EntityInsertAdapter<ContactAddressDTO>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `contact_address` (`contact_uuid`,`address`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: ContactAddressDTO) {
            statement.bindText(1, entity.contactUuid)
            statement.bindText(2, entity.address)
        }
    }

    /** A row is its (contact_uuid, address) pair, so an update rewrites the same pair. */
    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<ContactAddressDTO>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `contact_address` SET `contact_uuid` = ?,`address` = ? WHERE `contact_uuid` = ? AND `address` = ?"

        override fun bind(statement: SQLiteStatement, entity: ContactAddressDTO) {
            statement.bindText(1, entity.contactUuid)
            statement.bindText(2, entity.address)
            statement.bindText(3, entity.contactUuid)
            statement.bindText(4, entity.address)
        }
    }

    override fun insert(obj: ContactAddressDTO): Long =
        performBlocking(database, false, true) { insertAdapter.insertAndReturnId(it, obj) }

    override fun insertAll(obj: List<ContactAddressDTO>): List<Long> =
        performBlocking(database, false, true) { insertAdapter.insertAndReturnIdsList(it, obj) }

    override fun update(obj: ContactAddressDTO) {
        performBlocking(database, false, true) { updateAdapter.handle(it, obj) }
    }

    override fun updateAll(obj: List<ContactAddressDTO>) {
        performBlocking(database, false, true) { updateAdapter.handleMultiple(it, obj) }
    }
}
