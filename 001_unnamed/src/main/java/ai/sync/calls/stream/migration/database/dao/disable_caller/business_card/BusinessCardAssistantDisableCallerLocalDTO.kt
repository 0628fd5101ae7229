/*
 * Separate Room table of phone numbers, one row per distinct number, independent of
 * AssistantDisableCallerLocalDTO.
 */
package ai.sync.calls.stream.migration.database.dao.disable_caller.business_card

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class BusinessCardAssistantDisableCallerLocalDTO(@PrimaryKey  val phoneNumber: String)
