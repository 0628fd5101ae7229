/*
 * Room table holding one URL per contact, keyed by contact uuid.
 */
package ai.sync.calls.stream.migration.database.dao.contacts.local.url

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ContactUrlDTO (
    @PrimaryKey val contactUuid: String,
    val url: String
)
