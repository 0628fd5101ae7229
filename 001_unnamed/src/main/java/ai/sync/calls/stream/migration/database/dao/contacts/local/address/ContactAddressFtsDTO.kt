/*
 * FTS4 index over ContactAddressDTO: Room builds it on that content table and keeps both in step,
 * so queries can match words within addresses and map each hit back to its contactUuid.
 */
package ai.sync.calls.stream.migration.database.dao.contacts.local.address

import androidx.room.Entity
import androidx.room.Fts4

@Entity
@Fts4(contentEntity = ContactAddressDTO::class)
class ContactAddressFtsDTO {
    lateinit var contactUuid: String
    lateinit var address: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactAddressFtsDTO) return false

        if (contactUuid != other.contactUuid) return false
        if (address != other.address) return false

        return true
    }

    override fun hashCode(): Int {
        // Reads both lateinit fields, so calling it before Room has filled them throws
        // UninitializedPropertyAccessException.
        var result = contactUuid.hashCode()
        result = 31 * result + address.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactAddressFtsDTO(contactUuid=$contactUuid, address=$address)"
    }
}
