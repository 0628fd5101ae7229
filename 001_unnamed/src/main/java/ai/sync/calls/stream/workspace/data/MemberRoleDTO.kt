package ai.sync.calls.stream.workspace.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import unnamed.MemberPermission

/**
 * The primary key is the name alone, so each role name maps to one row.
 */
@Entity(tableName = "member_role")
data class MemberRoleDTO(

  @PrimaryKey
  val name: String,

  @ColumnInfo(name = "workspace_id")
  val workspaceId: String,

  @ColumnInfo(name = "permissions")
  val permissions: Set<MemberPermission>

)
