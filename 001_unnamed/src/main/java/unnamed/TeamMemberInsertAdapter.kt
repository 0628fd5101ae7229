/*
 * Turns a TeamMemberDTO into an INSERT OR IGNORE that writes all ten member columns; createQuery
 * supplies the SQL, and bind fills placeholders 1 to 10 in column order. With OR IGNORE, a row
 * that breaks a constraint is skipped instead of raising an error, and upsert relies on this
 * before it runs its update.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

public class TeamMemberInsertAdapter :
    EntityInsertAdapter<TeamMemberDTO>() {
  protected override fun createQuery(): String =
      "INSERT OR IGNORE INTO `member` (`uuid`,`workspace_id`,`email`,`role`,`invitation_status`,`full_name`,`display_name`,`thumbnail`,`pending_action`,`reassign_to`) VALUES (?,?,?,?,?,?,?,?,?,?)"

  protected override fun bind(statement: SQLiteStatement, entity: TeamMemberDTO) {
    statement.bindText(1, entity.uuid)
    statement.bindText(2, entity.workspaceId)
    statement.bindText(3, entity.email)
    statement.bindText(4, entity.role)
    statement.bindText(5, entity.invitationStatus)
    // Nullable fields go through bindNull because bindText takes a non-null String; for example, a
    // null fullName is stored as SQL NULL at position 6.
    val _tmpFullName: String? = entity.fullName
    if (_tmpFullName == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpFullName)
    }
    val _tmpDisplayName: String? = entity.displayName
    if (_tmpDisplayName == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpDisplayName)
    }
    val _tmpThumbnail: String? = entity.thumbnail
    if (_tmpThumbnail == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpThumbnail)
    }
    val _tmpPendingAction: String? = entity.pendingAction
    if (_tmpPendingAction == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpPendingAction)
    }
    val _tmpReassignTo: String? = entity.reassignTo
    if (_tmpReassignTo == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpReassignTo)
    }
  }
}
