package unnamed

import ai.sync.calls.common.data.contacts.local.address.ContactAddressDTO
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

/**
 * Room implementation of ContactAddressDao2 on the contact_address table (one row per contact and address).
 */
class ContactAddressDaoImpl(
    private val __db: RoomDatabase,
) : ContactAddressDao2 {

    private val __insertAdapter = ContactAddressInsertReplaceAdapter()

    private val __updateAdapter = ContactAddressUpdateAdapter()

    override fun insert(obj: ContactAddressDTO): Long =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnId(it, obj) }

    override fun insertAll(obj: List<ContactAddressDTO>): List<Long> =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnIdsList(it, obj) }

    override fun update(obj: ContactAddressDTO) {
        performBlocking(__db, false, true) { __updateAdapter.handle(it, obj) }
    }

    override fun updateAll(obj: List<ContactAddressDTO>) {
        performBlocking(__db, false, true) { __updateAdapter.handleMultiple(it, obj) }
    }

    override fun deleteAll() {
        performBlocking(__db, false, true) { it.execSQL("DELETE FROM contact_address") }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
