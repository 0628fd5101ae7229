/*
 * Deletes one member row by uuid; bind fills the only placeholder with the entity's uuid and
 * ignores the other nine fields.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

public class TeamMemberDeleteAdapter :
    EntityDeleteOrUpdateAdapter<TeamMemberDTO>() {
  protected override fun createQuery(): String = "DELETE FROM `member` WHERE `uuid` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: TeamMemberDTO) {
    statement.bindText(1, entity.uuid)
  }
}
