/*
 * FTS4 index over ContactEmailDTO that Room keeps in step with it, so queries can match words in
 * emails and return the owning contactUuid.
 */
package ai.sync.calls.stream.migration.database.dao.contacts.local.email

import androidx.room.Entity
import androidx.room.Fts4

@Entity
@Fts4(contentEntity = ContactEmailDTO::class)
class ContactEmailFtsDTO {
    lateinit var contactUuid: String
    lateinit var email: String

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactEmailFtsDTO) return false

        if (contactUuid != other.contactUuid) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the two field hashes as 31*a+b: hashes 3 and 4 give 31*3+4 = 97. Both fields must
        // be set first.
        var result = contactUuid.hashCode()
        result = 31 * result + email.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactEmailFtsDTO(contactUuid=$contactUuid, email=$email)"
    }
}
