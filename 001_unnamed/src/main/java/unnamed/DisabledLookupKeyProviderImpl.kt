package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.remove.DisabledLookupKeyLocalDTO
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import kotlin.reflect.KClass

/** Room's DAO for [DisabledLookupKeyProvider]: reads the DisabledLookupKeyLocalDTO table. */
class DisabledLookupKeyProviderImpl(private val database: RoomDatabase) : DisabledLookupKeyProvider {

    override fun getDisabledLookupKeys(): List<DisabledLookupKeyLocalDTO> = performBlocking(database, true, false) { _connection ->
        val _stmt = _connection.prepare("SELECT * FROM DisabledLookupKeyLocalDTO")
        try {
            val _columnIndexOfLookupKey = getColumnIndexOrThrow(_stmt, "lookupKey")
            val _result = mutableListOf<DisabledLookupKeyLocalDTO>()
            while (_stmt.step()) {
                _result.add(DisabledLookupKeyLocalDTO(_stmt.getText(_columnIndexOfLookupKey)))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    companion object {
        fun typeConverter(): List<KClass<*>> = emptyList()
    }
}
