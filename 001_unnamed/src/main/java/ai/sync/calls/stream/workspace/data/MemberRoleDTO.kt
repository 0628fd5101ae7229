package ai.sync.calls.stream.workspace.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import unnamed.MemberPermission

/**
 * The primary key is the name with the workspace, so each workspace keeps its own roles.
 */
@Entity(tableName = "member_role", primaryKeys = ["name", "workspace_id"])
data class MemberRoleDTO(

  val name: String,

  @ColumnInfo(name = "workspace_id")
  val workspaceId: String,

  @ColumnInfo(name = "permissions")
  val permissions: Set<MemberPermission>

)
