package unnamed

import ai.sync.calls.common.data.contacts.local.address.ContactAddressDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class ContactAddressInsertReplaceAdapter : EntityInsertAdapter<ContactAddressDTO>() {
  /**
   * A conflicting row is deleted and replaced by the new one rather than skipped.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `contact_address` (`contact_uuid`,`address`) VALUES (?,?)"

  /**
   * Bind indexes follow the column order in the query: contact_uuid first, then address.
   */
  protected override fun bind(statement: SQLiteStatement, entity: ContactAddressDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.address)
  }
}
