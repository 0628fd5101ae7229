/*
 * Inserts a contact_url row from a ContactUrlDTO's UUID and URL; a row that breaks a uniqueness
 * constraint is skipped silently rather than raising an error.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.url.ContactUrlDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

@Suppress("DEPRECATION", "REDUNDANT_PROJECTION")
class ContactUrlInsertIgnoreAdapter : EntityInsertAdapter<ContactUrlDTO>() {
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `contact_url` (`contact_uuid`,`url`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: ContactUrlDTO) {
    // Index 1 is contact_uuid and 2 is url, matching the column list order.
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.url)
  }
}
