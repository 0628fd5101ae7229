/*
 * Room insert adapter for ContactNumberDTO whose statement writes contact_uuid and phone, bound to
 * placeholders 1 and 2, and replaces any row conflicting on a key.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class ContactNumberInsertAdapter : EntityInsertAdapter<ContactNumberDTO>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `contact_number` (`contact_uuid`,`phone`) VALUES (?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: ContactNumberDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.phone)
  }
}
