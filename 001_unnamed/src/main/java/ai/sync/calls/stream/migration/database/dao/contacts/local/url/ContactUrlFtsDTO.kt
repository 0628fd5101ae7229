/*
 * FTS4 index over ContactUrlDTO that Room keeps in step with it, so text searches over URLs
 * resolve to a contactUuid.
 */
package ai.sync.calls.stream.migration.database.dao.contacts.local.url

import androidx.room.Entity
import androidx.room.Fts4

@Entity
@Fts4(contentEntity = ContactUrlDTO::class)
class ContactUrlFtsDTO {
    lateinit var contactUuid: String
    lateinit var url: String

    /**
     * Equal only when both contactUuid and url match; reading either field before it is set throws
     * UninitializedPropertyAccessException.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContactUrlFtsDTO) return false

        if (contactUuid != other.contactUuid) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contactUuid.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "ContactUrlFtsDTO(contactUuid=$contactUuid, url=$url)"
    }
}
