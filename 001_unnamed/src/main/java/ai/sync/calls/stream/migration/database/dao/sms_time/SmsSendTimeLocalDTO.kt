/*
 * Room entity holding one sms_send_time row per phone number, which is the primary key.
 */
package ai.sync.calls.stream.migration.database.dao.sms_time

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "sms_send_time",
    primaryKeys = ["phone_number"],
)
data class SmsSendTimeLocalDTO(
    @ColumnInfo(name = "phone_number") val phoneNumber: String,
    val time: Long,
)
