/*
 * Room entity for business_card_messages. Leave id at its default 0 on insert so Room assigns a
 * new one. uuid and server_id may be null, and attrNotShow defaults to false.
 */
package ai.sync.calls.stream.migration.database.dao.businesscard.data.dto

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "business_card_messages")
data class BusinessCardMessageLocalDTO(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val uuid: String?,
    @ColumnInfo(name = "server_id")
    val server_id: String? = null,
    val message: String,
    val phone: String,
    val receivedAt: Long,
    val contactId: String,
    val seen: Boolean? = null,
    val attrNotShow: Boolean = false,
    val pendingAction: String?,
)
