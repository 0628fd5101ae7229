package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.email.ContactEmailDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

/** Room implementation of ContactEmailDao over the old database's `contact_email` table (contact_uuid, email). */
class ContactDisableLookupDaoImpl(private val database: RoomDatabase) : ContactEmailDao {

    private val insertAdapter = object : EntityInsertAdapter<ContactEmailDTO>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `contact_email` (`contact_uuid`,`email`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: ContactEmailDTO) {
            statement.bindText(1, entity.contactUuid)
            statement.bindText(2, entity.email)
        }
    }

    /** A row is its (contact_uuid, email) pair, so an update rewrites the same pair. */
    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<ContactEmailDTO>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `contact_email` SET `contact_uuid` = ?,`email` = ? WHERE `contact_uuid` = ? AND `email` = ?"

        override fun bind(statement: SQLiteStatement, entity: ContactEmailDTO) {
            statement.bindText(1, entity.contactUuid)
            statement.bindText(2, entity.email)
            statement.bindText(3, entity.contactUuid)
            statement.bindText(4, entity.email)
        }
    }

    override fun insert(obj: ContactEmailDTO): Long =
        performBlocking(database, false, true) { insertAdapter.insertAndReturnId(it, obj) }

    override fun insertAll(obj: List<ContactEmailDTO>): List<Long> =
        performBlocking(database, false, true) { insertAdapter.insertAndReturnIdsList(it, obj) }

    override fun update(obj: ContactEmailDTO) {
        performBlocking(database, false, true) { updateAdapter.handle(it, obj) }
    }

    override fun updateAll(obj: List<ContactEmailDTO>) {
        performBlocking(database, false, true) { updateAdapter.handleMultiple(it, obj) }
    }

    override fun getContactEmails(): List<ContactEmailDTO> = performBlocking(database, true, false) { connection ->
        val statement = connection.prepare("SELECT * FROM contact_email")
        try {
            val uuidIndex = getColumnIndexOrThrow(statement, "contact_uuid")
            val emailIndex = getColumnIndexOrThrow(statement, "email")
            val result = mutableListOf<ContactEmailDTO>()
            while (statement.step()) {
                result.add(ContactEmailDTO(statement.getText(uuidIndex), statement.getText(emailIndex)))
            }
            result
        } finally {
            statement.close()
        }
    }
}
