/*
 * Writes an entity's phone number into assistant_disable_caller. OR REPLACE makes a conflicting
 * insert replace the existing row, so a repeated number doesn't throw.
 */
package unnamed

import ai.sync.calls.assistant.data.disable_caller.AssistantDisableCallerLocalDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

internal class DisableCallerInsertAdapter : EntityInsertAdapter<AssistantDisableCallerLocalDTO>() {
  protected override fun createQuery(): String =
      "INSERT OR REPLACE INTO `assistant_disable_caller` (`phone_number`) VALUES (?)"


  protected override fun bind(statement: SQLiteStatement, entity: AssistantDisableCallerLocalDTO) {
    statement.bindText(1, entity.phoneNumber)
  }
}
