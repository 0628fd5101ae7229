/*
 * Deletes one contact row by uuid, binding the entity's uuid as the DELETE statement's only
 * parameter.
 */
package unnamed

import ai.sync.calls.common.data.contacts.local.ContactDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class ContactDeleteAdapter : EntityDeleteOrUpdateAdapter<ContactDTO>() {
    protected override fun createQuery(): String = "DELETE FROM `contact` WHERE `uuid` = ?"
    protected override fun bind(statement: SQLiteStatement, entity: ContactDTO) {
      // Index 1 is the sole placeholder; other entity fields are unused.
      statement.bindText(1, entity.uuid)
    }
  }
