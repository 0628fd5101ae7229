/*
 * Room table holding one address string per contact, keyed by the contact's uuid.
 */
package ai.sync.calls.stream.migration.database.dao.contacts.local.address

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class ContactAddressDTO (
    @PrimaryKey val contactUuid: String,
    val address: String
)
