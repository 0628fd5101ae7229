/*
 * Room insert adapters for contact_address, one per DTO type. On a constraint clash, SQLite
 * deletes the conflicting row and then inserts the new one.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.address.ContactAddressDTO
import ai.sync.calls.common.data.contacts.local.address.ContactAddressDTO as CurrentContactAddressDTO

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class ContactAddressInsertReplaceAdapter :
  EntityInsertAdapter<ContactAddressDTO>() {
  /**
   * Values bind in column order: index 1 is contact_uuid and index 2 is address.
   */
  public override fun createQuery(): String =
    "INSERT OR REPLACE INTO `contact_address` (`contact_uuid`,`address`) VALUES (?,?)"

  public override fun bind(statement: SQLiteStatement, entity: ContactAddressDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.address)
  }
}

/**
 * The same for the current database's entity.
 */
internal class ContactAddressDTOInsertReplaceAdapter : EntityInsertAdapter<CurrentContactAddressDTO>() {
  /**
   * Because the conflicting row is deleted and inserted again, any row-level data not written by
   * this statement is not carried over.
   */
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `contact_address` (`contact_uuid`,`address`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: CurrentContactAddressDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.address)
  }
}
