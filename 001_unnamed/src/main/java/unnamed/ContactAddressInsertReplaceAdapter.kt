package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.address.ContactAddressDTO

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class ContactAddressInsertReplaceAdapter :
  EntityInsertAdapter<ContactAddressDTO>() {
  /**
   * OR REPLACE deletes any row that conflicts on a unique key, then inserts this one in its place.
   */
  public override fun createQuery(): String =
    "INSERT OR REPLACE INTO `contact_address` (`contact_uuid`,`address`) VALUES (?,?)"

  public override fun bind(statement: SQLiteStatement, entity: ContactAddressDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.address)
  }
}
