package unnamed

import ai.sync.calls.stream.migration.database.dao.missed_call.MissedCallLocalDTO
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking

/** Room implementation of MissedCallsSource over the old database's `missed_call` table. */
class MissedCallsSourceImpl(private val database: RoomDatabase) : MissedCallsSource {

    override fun loadMissedCalls(): List<MissedCallLocalDTO> = performBlocking(database, true, false) { connection ->
        val statement = connection.prepare("SELECT * FROM missed_call")
        try {
            val idIndex = getColumnIndexOrThrow(statement, "id")
            val phoneIndex = getColumnIndexOrThrow(statement, "phone_number")
            val timeIndex = getColumnIndexOrThrow(statement, "time")
            val callbackIndex = getColumnIndexOrThrow(statement, "callback_url")
            val result = mutableListOf<MissedCallLocalDTO>()
            while (statement.step()) {
                result.add(
                    MissedCallLocalDTO(
                        id = statement.getLong(idIndex).toInt(),
                        phoneNumber = statement.getText(phoneIndex),
                        time = statement.getLong(timeIndex),
                        callbackUrl = statement.getText(callbackIndex),
                    )
                )
            }
            result
        } finally {
            statement.close()
        }
    }
}
