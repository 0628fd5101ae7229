package ai.sync.calls.common.data.contacts.meeting

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

/**
 * A contact that has meetings; the row holds only the contact's uuid (table
 * has_meetings_contact_uuid).
 */
@Entity(tableName = "has_meetings_contact_uuid")
data class HasMeetingsContactUuidDTO @JvmOverloads constructor(
    @PrimaryKey
    @ColumnInfo(name = "contact_uuid")
    val contactUuid: String,
    @Ignore val hasMeetings: Boolean = false,
)
