package unnamed

import ai.sync.calls.assistant.data.disable_caller.business_card.BusinessCardAssistantDisableCallerLocalDTO
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Room implementation of BusinessCardDisableCallerDao on the business_card_assistant_disable_caller table.
 */
class BusinessCardDisableCallerDaoImpl(
    private val __db: RoomDatabase,
) : BusinessCardDisableCallerDao {

    private val __insertAdapter = object : EntityInsertAdapter<BusinessCardAssistantDisableCallerLocalDTO>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `business_card_assistant_disable_caller` (`phone_number`) VALUES (?)"

        override fun bind(statement: SQLiteStatement, entity: BusinessCardAssistantDisableCallerLocalDTO) {
            statement.bindText(1, entity.phoneNumber)
        }
    }

    override fun insertAll(items: List<BusinessCardAssistantDisableCallerLocalDTO>) {
        performBlocking(__db, false, true) { __insertAdapter.insert(it, items) }
    }

    override fun deleteAll() {
        performBlocking(__db, false, true) { it.execSQL("DELETE FROM business_card_assistant_disable_caller") }
    }

    companion object {
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
