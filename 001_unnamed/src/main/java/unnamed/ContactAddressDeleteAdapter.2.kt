package unnamed

import ai.sync.calls.common.data.contacts.local.address.ContactAddressDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class ContactAddressDeleteAdapter : EntityDeleteOrUpdateAdapter<ContactAddressDTO>() {
  /**
   * Both columns must match, so only that exact contact-address pair is removed; no match deletes
   * nothing.
   */
  protected override fun createQuery(): String =
      "DELETE FROM `contact_address` WHERE `contact_uuid` = ? AND `address` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: ContactAddressDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.address)
  }
}
