/*
 * Deletes the rows whose phone_number equals the entity's number; that number is bound as the
 * statement's only parameter.
 */
package unnamed

import ai.sync.calls.assistant.data.disable_caller.AssistantDisableCallerLocalDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

internal class DisableCallerDeleteAdapter : EntityDeleteOrUpdateAdapter<AssistantDisableCallerLocalDTO>() {
  protected override fun createQuery(): String = "DELETE FROM `assistant_disable_caller` WHERE `phone_number` = ?"


  protected override fun bind(statement: SQLiteStatement, entity: AssistantDisableCallerLocalDTO) {
    statement.bindText(1, entity.phoneNumber)
  }
}
