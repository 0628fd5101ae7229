package unnamed

import ai.sync.calls.assistant.data.sms_time.SmsSendTimeLocalDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class SmsSendTimeInsertAdapter : EntityInsertAdapter<SmsSendTimeLocalDTO>() {
    override fun createQuery(): String {
        // On a key conflict the old row is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `sms_send_time` (`phone_number`,`time`) VALUES (?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: SmsSendTimeLocalDTO) {
        // Parameter indexes start at 1 and follow the column order in the query.
        statement.bindText(1, entity.phoneNumber)
        statement.bindLong(2, entity.time)
    }
}
