package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.address.ContactAddressDTO

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class ContactAddressInsertIgnoreAdapter :
  EntityInsertAdapter<ContactAddressDTO>() {
  /**
   * OR IGNORE keeps the existing row on a uniqueness conflict and silently skips this one, raising
   * no error.
   */
  public override fun createQuery(): String =
    "INSERT OR IGNORE INTO `contact_address` (`contact_uuid`,`address`) VALUES (?,?)"

  public override fun bind(statement: SQLiteStatement, entity: ContactAddressDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.address)
  }
}
