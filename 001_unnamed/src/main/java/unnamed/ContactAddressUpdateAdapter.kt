package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.address.ContactAddressDTO

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class ContactAddressUpdateAdapter :
  EntityDeleteOrUpdateAdapter<ContactAddressDTO>() {
  public override fun createQuery(): String =
    "UPDATE OR ABORT `contact_address` SET `contact_uuid` = ?,`address` = ? WHERE `contact_uuid` = ? AND `address` = ?"

  /**
   * Slots 1-2 are the SET values and 3-4 locate the row, all from the same entity. OR ABORT undoes
   * only this statement on conflict.
   */
  public override fun bind(statement: SQLiteStatement, entity: ContactAddressDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.address)
    statement.bindText(3, entity.contactUuid)
    statement.bindText(4, entity.address)
  }
}
