/*
 * Updates the contact_url row located by its UUID and URL; a constraint violation aborts the
 * statement.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.url.ContactUrlDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("DEPRECATION", "REDUNDANT_PROJECTION")
class ContactUrlUpdateAdapter : EntityDeleteOrUpdateAdapter<ContactUrlDTO>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `contact_url` SET `contact_uuid` = ?,`url` = ? WHERE `contact_uuid` = ? AND `url` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: ContactUrlDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.url)
    // The WHERE values are the same fields as the SET values, so a row is only rewritten with its
    // own key values and cannot be moved to a new key.
    statement.bindText(3, entity.contactUuid)
    statement.bindText(4, entity.url)
  }
}
