package unnamed

import ai.sync.calls.common.data.contacts.local.email.ContactEmailDTO
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Room implementation of ContactEmailRepository on the contact_email table (one row per contact and email).
 */
class ContactEmailDaoImpl(
    private val __db: RoomDatabase,
) : ContactEmailRepository {

    private val __insertAdapter = ContactEmailInsertReplaceAdapter()

    private val __updateAdapter = ContactEmailUpdateAdapter()

    override fun insert(obj: ContactEmailDTO): Long =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnId(it, obj) }

    override fun insertAll(obj: List<ContactEmailDTO>): List<Long> =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnIdsList(it, obj) }

    override fun update(obj: ContactEmailDTO) {
        performBlocking(__db, false, true) { __updateAdapter.handle(it, obj) }
    }

    override fun updateAll(obj: List<ContactEmailDTO>) {
        performBlocking(__db, false, true) { __updateAdapter.handleMultiple(it, obj) }
    }

    override fun getAll(): List<ContactEmailDTO> = performBlocking(__db, true, false) { connection ->
        val statement = connection.prepare("SELECT * FROM contact_email")
        try {
            val contactUuidIndex = getColumnIndexOrThrow(statement, "contact_uuid")
            val valueIndex = getColumnIndexOrThrow(statement, "email")
            val result = mutableListOf<ContactEmailDTO>()
            while (statement.step()) {
                result.add(ContactEmailDTO(statement.getText(contactUuidIndex), statement.getText(valueIndex)))
            }
            result
        } finally {
            statement.close()
        }
    }

    override fun deleteAll() {
        performBlocking(__db, false, true) { it.execSQL("DELETE FROM contact_email") }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
