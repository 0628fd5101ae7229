/*
 * Room insert adapters for contact_address, one per DTO type. They skip any row whose insert would
 * break a table constraint, so an existing row stays unchanged and no error is raised.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.contacts.local.address.ContactAddressDTO
import ai.sync.calls.common.data.contacts.local.address.ContactAddressDTO as CurrentContactAddressDTO

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class ContactAddressInsertIgnoreAdapter :
  EntityInsertAdapter<ContactAddressDTO>() {
  /**
   * Column order in VALUES must match the bind indices: 1 is contact_uuid and 2 is address.
   */
  public override fun createQuery(): String =
    "INSERT OR IGNORE INTO `contact_address` (`contact_uuid`,`address`) VALUES (?,?)"

  public override fun bind(statement: SQLiteStatement, entity: ContactAddressDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.address)
  }
}

/**
 * The same for the current database's entity.
 */
internal class ContactAddressDTOInsertIgnoreAdapter : EntityInsertAdapter<CurrentContactAddressDTO>() {
  /**
   * A skipped row is silent, so a caller cannot tell from this statement alone whether the pair
   * was already present.
   */
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `contact_address` (`contact_uuid`,`address`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: CurrentContactAddressDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.address)
  }
}
