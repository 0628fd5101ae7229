/*
 * Room update adapters for contact_address, one per DTO type. Each writes both columns of the row
 * found by the entity's own contact uuid and address.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.address.ContactAddressDTO
import ai.sync.calls.common.data.contacts.local.address.ContactAddressDTO as CurrentContactAddressDTO

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class ContactAddressUpdateAdapter :
  EntityDeleteOrUpdateAdapter<ContactAddressDTO>() {
  public override fun createQuery(): String =
    "UPDATE OR ABORT `contact_address` SET `contact_uuid` = ?,`address` = ? WHERE `contact_uuid` = ? AND `address` = ?"

  /**
   * The same two entity values fill SET and WHERE, so the matched row is rewritten with equal
   * values. Changing a key through this adapter is not possible. OR ABORT undoes only this
   * statement on a constraint error.
   */
  public override fun bind(statement: SQLiteStatement, entity: ContactAddressDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.address)
    statement.bindText(3, entity.contactUuid)
    statement.bindText(4, entity.address)
  }
}

/**
 * The same for the current database's entity.
 */
internal class ContactAddressDTOUpdateAdapter : EntityDeleteOrUpdateAdapter<CurrentContactAddressDTO>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `contact_address` SET `contact_uuid` = ?,`address` = ? WHERE `contact_uuid` = ? AND `address` = ?"

  /**
   * Indices 3 and 4 repeat 1 and 2. The WHERE clause therefore uses the entity's current values,
   * not any earlier ones.
   */
  protected override fun bind(statement: SQLiteStatement, entity: CurrentContactAddressDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.address)
    statement.bindText(3, entity.contactUuid)
    statement.bindText(4, entity.address)
  }
}
