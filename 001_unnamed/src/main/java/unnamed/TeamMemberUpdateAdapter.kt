/*
 * Turns a TeamMemberDTO into an UPDATE OR ABORT that rewrites all ten member columns of the row
 * matched by uuid. bind fills positions 1 to 10 in the same order as the insert adapter, and
 * position 11 for the WHERE clause. OR ABORT makes a constraint violation fail the statement.
 */
package unnamed

import ai.sync.calls.stream.workspace.data.TeamMemberDTO
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

public class TeamMemberUpdateAdapter :
    EntityDeleteOrUpdateAdapter<TeamMemberDTO>() {
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `member` SET `uuid` = ?,`workspace_id` = ?,`email` = ?,`role` = ?,`invitation_status` = ?,`full_name` = ?,`display_name` = ?,`thumbnail` = ?,`pending_action` = ?,`reassign_to` = ? WHERE `uuid` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: TeamMemberDTO) {
    statement.bindText(1, entity.uuid)
    statement.bindText(2, entity.workspaceId)
    statement.bindText(3, entity.email)
    statement.bindText(4, entity.role)
    statement.bindText(5, entity.invitationStatus)
    // Nullable fields bind SQL NULL through bindNull, which clears any value the column held
    // before.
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
    // Position 11 is the WHERE uuid and uses the same value as position 1, so the key is written
    // back unchanged and only the row with that exact uuid is updated.
    statement.bindText(11, entity.uuid)
  }
}
