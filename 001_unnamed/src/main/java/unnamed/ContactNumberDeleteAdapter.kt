/*
 * Room delete adapter for ContactNumberDTO: the DELETE matches a row only when both contact_uuid
 * and phone equal the entity's, and bind fills placeholders 1 and 2 in that order.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactNumberDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

public class ContactNumberDeleteAdapter : EntityDeleteOrUpdateAdapter<ContactNumberDTO>() {
  protected override fun createQuery(): String =
      "DELETE FROM `contact_number` WHERE `contact_uuid` = ? AND `phone` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: ContactNumberDTO) {
    statement.bindText(1, entity.contactUuid)
    statement.bindText(2, entity.phone)
  }
}
