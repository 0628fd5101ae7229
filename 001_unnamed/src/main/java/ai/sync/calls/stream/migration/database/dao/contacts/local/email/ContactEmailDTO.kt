/*
 * Room table holding one email per contact, keyed by the contact's uuid.
 */
package ai.sync.calls.stream.migration.database.dao.contacts.local.email

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ContactEmailDTO (
    @PrimaryKey val contactUuid: String,
    val email: String
)
