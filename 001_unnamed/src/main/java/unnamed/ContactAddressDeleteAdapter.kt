/*
 * Room delete adapters for the contact_address table: one for the migration-package
 * ContactAddressDTO and one for the current database's ContactAddressDTO. A row is matched by the
 * pair of contact uuid and address.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.address.ContactAddressDTO
import ai.sync.calls.common.data.contacts.local.address.ContactAddressDTO as CurrentContactAddressDTO

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class ContactAddressDeleteAdapter :
  EntityDeleteOrUpdateAdapter<ContactAddressDTO>() {
  /**
   * The placeholders are 1-based. The first takes contactUuid and the second takes address, so the
   * bind order must follow the WHERE clause.
   */
  public override fun createQuery(): String =
    "DELETE FROM `contact_address` WHERE `contact_uuid` = ? AND `address` = ?"

  public override fun bind(statement: SQLiteStatement, entity: ContactAddressDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.address)
  }
}

/**
 * The same for the current database's entity.
 */
internal class ContactAddressDTODeleteAdapter : EntityDeleteOrUpdateAdapter<CurrentContactAddressDTO>() {
  /**
   * A pair that matches no row deletes nothing and raises no error.
   */
  protected override fun createQuery(): String =
      "DELETE FROM `contact_address` WHERE `contact_uuid` = ? AND `address` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: CurrentContactAddressDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.address)
  }
}
