/*
 * Room table of missed calls, each with a phone number, time and callback URL.
 */
package ai.sync.calls.stream.migration.database.dao.missed_call

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MissedCallLocalDTO(
    @PrimaryKey var id: Int,
    val phoneNumber: String,
    val time: Long,
    val callbackUrl: String
)
