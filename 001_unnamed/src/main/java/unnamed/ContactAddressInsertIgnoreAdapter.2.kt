package unnamed

import ai.sync.calls.common.data.contacts.local.address.ContactAddressDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class ContactAddressInsertIgnoreAdapter : EntityInsertAdapter<ContactAddressDTO>() {
  /**
   * A row that would break a uniqueness constraint is skipped, and the existing row is kept.
   */
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `contact_address` (`contact_uuid`,`address`) VALUES (?,?)"

  /**
   * Bind indexes follow the column order in the query: contact_uuid first, then address.
   */
  protected override fun bind(statement: SQLiteStatement, entity: ContactAddressDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.address)
  }
}
