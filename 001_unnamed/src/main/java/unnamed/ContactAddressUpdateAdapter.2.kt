package unnamed

import ai.sync.calls.common.data.contacts.local.address.ContactAddressDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class ContactAddressUpdateAdapter : EntityDeleteOrUpdateAdapter<ContactAddressDTO>() {
  /**
   * SET and WHERE receive the same pair, so a matched row keeps its values; a constraint conflict
   * aborts the statement.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `contact_address` SET `contact_uuid` = ?,`address` = ? WHERE `contact_uuid` = ? AND `address` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: ContactAddressDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.address)
    // Parameters 3 and 4 repeat 1 and 2 because the WHERE clause finds the row by that same pair.
    statement.bindText(3, entity.contactUuid)
    statement.bindText(4, entity.address)
  }
}
