package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.ContactNumbersDTO
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.rxjava3.RxRoom
import androidx.sqlite.SQLiteStatement
import io.reactivex.rxjava3.core.Single

/** Room implementation of ContactNumbersRepository over the old database's `contact_number` table. */
class ContactNumbersRepositoryImpl(private val database: RoomDatabase) : ContactNumbersRepository {

    private val insertAdapter = object : EntityInsertAdapter<ContactNumbersDTO>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `contact_number` (`contact_uuid`,`phone`) VALUES (?,?)"

        override fun bind(statement: SQLiteStatement, entity: ContactNumbersDTO) {
            statement.bindText(1, entity.contactUuid)
            statement.bindText(2, entity.phone)
        }
    }

    /** Ids come back in list order. */
    override fun saveContactNumbers(numbers: List<ContactNumbersDTO>): Single<List<Long>> =
        RxRoom.createSingle(database, false, true) { insertAdapter.insertAndReturnIdsList(it, numbers) }
}
