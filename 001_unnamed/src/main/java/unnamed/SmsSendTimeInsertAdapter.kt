/*
 * Both Room insert adapters write the phone number and time into sms_send_time, one adapter for
 * each DTO type. Both use INSERT OR REPLACE, so a row that conflicts with an existing key replaces
 * the old row instead of failing.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.sms_time.SmsSendTimeLocalDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class SmsSendTimeInsertAdapter : EntityInsertAdapter<SmsSendTimeLocalDTO>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `sms_send_time` (`phone_number`,`time`) VALUES (?,?)"

    /**
     * Bind positions start at 1 and follow the column order in the query: 1 is phone_number and 2
     * is time.
     */
    protected override fun bind(statement: SQLiteStatement, entity: SmsSendTimeLocalDTO) {
        statement.bindText(1, entity.phoneNumber)
        statement.bindLong(2, entity.time)
    }
}

/**
 * The same insert for the assistant's own sms_send_time entity (SmsSendTimeDaoImpl).
 */
internal class AssistantSmsSendTimeInsertAdapter : EntityInsertAdapter<ai.sync.calls.assistant.data.sms_time.SmsSendTimeLocalDTO>() {
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `sms_send_time` (`phone_number`,`time`) VALUES (?,?)"
    }

    override fun bind(statement: SQLiteStatement, entity: ai.sync.calls.assistant.data.sms_time.SmsSendTimeLocalDTO) {
        statement.bindText(1, entity.phoneNumber)
        statement.bindLong(2, entity.time)
    }
}
