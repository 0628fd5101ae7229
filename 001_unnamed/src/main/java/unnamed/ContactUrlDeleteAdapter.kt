/*
 * Deletes contact_url rows matched on both contact UUID and URL, taken from a ContactUrlDTO.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.url.ContactUrlDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("DEPRECATION", "REDUNDANT_PROJECTION")
class ContactUrlDeleteAdapter : EntityDeleteOrUpdateAdapter<ContactUrlDTO>() {
  protected override fun createQuery(): String =
      "DELETE FROM `contact_url` WHERE `contact_uuid` = ? AND `url` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: ContactUrlDTO) {
    // Indexes are 1-based and follow the placeholder order in the query.
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.url)
  }
}
