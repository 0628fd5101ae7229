package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.url.ContactUrlDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/** Room implementation of ContactUrlStore over the old database's `contact_url` table (contact_uuid, url). */
class ContactUrlStoreImpl(private val database: RoomDatabase) : ContactUrlStore {

    private val insertAdapter = object : EntityInsertAdapter<ContactUrlDTO>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `contact_url` (`contact_uuid`,`url`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: ContactUrlDTO) {
            statement.bindText(1, entity.contactUuid)
            statement.bindText(2, entity.url)
        }
    }

    /** A row is its (contact_uuid, url) pair, so an update rewrites the same pair. */
    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<ContactUrlDTO>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `contact_url` SET `contact_uuid` = ?,`url` = ? WHERE `contact_uuid` = ? AND `url` = ?"

        override fun bind(statement: SQLiteStatement, entity: ContactUrlDTO) {
            statement.bindText(1, entity.contactUuid)
            statement.bindText(2, entity.url)
            statement.bindText(3, entity.contactUuid)
            statement.bindText(4, entity.url)
        }
    }

    override fun insert(obj: ContactUrlDTO): Long =
        performBlocking(database, false, true) { insertAdapter.insertAndReturnId(it, obj) }

    override fun insertAll(obj: List<ContactUrlDTO>): List<Long> =
        performBlocking(database, false, true) { insertAdapter.insertAndReturnIdsList(it, obj) }

    override fun update(obj: ContactUrlDTO) {
        performBlocking(database, false, true) { updateAdapter.handle(it, obj) }
    }

    override fun updateAll(obj: List<ContactUrlDTO>) {
        performBlocking(database, false, true) { updateAdapter.handleMultiple(it, obj) }
    }
}
