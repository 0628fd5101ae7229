/*
 * Room entity for the team_member table, one row per member of one workspace, keyed by uuid.
 */
package ai.sync.calls.stream.workspace.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "team_member")
data class TeamMemberDTO(

  @PrimaryKey
  val uuid: String,

  @ColumnInfo(name = "workspace_id")
  val workspaceId: String,

  val email: String,
  val role: String,

  @ColumnInfo(name = "invitation_status")
  val invitationStatus: String,

  @ColumnInfo(name = "full_name")
  val fullName: String?,

  @ColumnInfo(name = "display_name")
  val displayName: String?,

  @ColumnInfo(name = "thumbnail")
  val thumbnail: String?,

  @ColumnInfo(name = "pending_action")
  val pendingAction: String?,

  @ColumnInfo(name = "reassign_to")
  val reassignTo: String?

) {

  /**
   * Takes the first non-blank of displayName and fullName, else email; displayName " " with
   * fullName "Ann" gives "Ann".
   */
  val bestName: String
    get() = displayName.takeIf { !it.isNullOrBlank() }
      ?: fullName.takeIf { !it.isNullOrBlank() }
      ?: email


  companion object {
    fun firstSegment(assignedTo: String?): String? =
      assignedTo?.split(":")?.firstOrNull()

    fun combineKey(email: String, workspaceId: String): String =
      "$email:$workspaceId"
  }

}
