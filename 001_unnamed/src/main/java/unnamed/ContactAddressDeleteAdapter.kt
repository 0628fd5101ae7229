package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.address.ContactAddressDTO

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class ContactAddressDeleteAdapter :
  EntityDeleteOrUpdateAdapter<ContactAddressDTO>() {
  /**
   * A row matches only when both contact_uuid and address match. A differing address leaves the
   * row in place.
   */
  public override fun createQuery(): String =
    "DELETE FROM `contact_address` WHERE `contact_uuid` = ? AND `address` = ?"

  public override fun bind(statement: SQLiteStatement, entity: ContactAddressDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.address)
  }
}
