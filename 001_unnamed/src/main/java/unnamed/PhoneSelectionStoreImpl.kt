package unnamed

import ai.sync.calls.dialer.feature.phonechooser.data.SelectedPhoneDTO
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import kotlin.reflect.KClass

/**
 * Room implementation of PhoneSelectionStore on the selected_phone table: the number chosen for a contact.
 */
class PhoneSelectionStoreImpl(
    private val __db: RoomDatabase,
) : PhoneSelectionStore {

    private val __insertAdapter = object : EntityInsertAdapter<SelectedPhoneDTO>() {
        override fun createQuery(): String = "INSERT OR REPLACE INTO `selected_phone` (`contact_uuid`,`phone_number`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: SelectedPhoneDTO) {
            statement.bindText(1, entity.contactUuid)
            statement.bindText(2, entity.phoneNumber)
        }
    }

    private val __updateAdapter = SelectedPhoneUpdateAdapter()

    override fun insert(obj: SelectedPhoneDTO): Long =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnId(it, obj) }

    override fun insertAll(obj: List<SelectedPhoneDTO>): List<Long> =
        performBlocking(__db, false, true) { __insertAdapter.insertAndReturnIdsList(it, obj) }

    override fun update(obj: SelectedPhoneDTO) {
        performBlocking(__db, false, true) { __updateAdapter.handle(it, obj) }
    }

    override fun updateAll(obj: List<SelectedPhoneDTO>) {
        performBlocking(__db, false, true) { __updateAdapter.handleMultiple(it, obj) }
    }

    override fun get(contactUuid: String): Maybe<SelectedPhoneDTO> =
        RxRoom.createMaybe(__db, true, false) { connection ->
            val statement = connection.prepare("SELECT contact_uuid, phone_number FROM selected_phone WHERE contact_uuid = ? LIMIT 1")
            try {
                statement.bindText(1, contactUuid)
                if (statement.step()) SelectedPhoneDTO(statement.getText(0), statement.getText(1)) else null
            } finally {
                statement.close()
            }
        }

    override fun deleteAll() {
        performBlocking(__db, false, true) { it.execSQL("DELETE FROM selected_phone") }
    }

    override fun delete(contactUuid: String): Completable =
        RxRoom.createCompletable(__db, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM selected_phone WHERE contact_uuid = ?")
            try {
                statement.bindText(1, contactUuid)
                statement.step()
            } finally {
                statement.close()
            }
        }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
