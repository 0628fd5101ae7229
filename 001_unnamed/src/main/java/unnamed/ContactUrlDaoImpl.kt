package unnamed

import ai.sync.calls.common.data.contacts.local.url.ContactUrlDTO
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Room implementation of ContactUrlDao on the contact_url table (one row per contact and url).
 */
class ContactUrlDaoImpl(
    private val __db: RoomDatabase,
) : ContactUrlDao {

    private val __insertAdapter = ContactUrlInsertReplaceAdapter()

    private val __updateAdapter = ContactUrlUpdateAdapter()

    override fun insert(obj: ContactUrlDTO): Long =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnId(it, obj) }

    override fun insertAll(obj: List<ContactUrlDTO>): List<Long> =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnIdsList(it, obj) }

    override fun update(obj: ContactUrlDTO) {
        performBlocking(__db, false, true) { __updateAdapter.handle(it, obj) }
    }

    override fun updateAll(urls: List<ContactUrlDTO>) {
        performBlocking(__db, false, true) { __updateAdapter.handleMultiple(it, urls) }
    }

    override fun replaceAll(urls: List<ContactUrlDTO>) {
        insertAll(urls)
    }

    override fun deleteAll() {
        performBlocking(__db, false, true) { it.execSQL("DELETE FROM contact_url") }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
