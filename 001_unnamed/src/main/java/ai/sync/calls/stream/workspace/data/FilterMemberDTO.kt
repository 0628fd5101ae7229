package ai.sync.calls.stream.workspace.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import unnamed.ProposalFilter

/** One team member chosen in a list's "filter by member" selection; memberKey is the member's uuid. */
@Entity(tableName = "filter_member", primaryKeys = ["assignment", "member_id"])
data class FilterMemberDTO(

  val assignment: ProposalFilter,

  @ColumnInfo(name = "member_id")
  val memberKey: String,

  @ColumnInfo(name = "workspace_id")
  val workspaceId: String

)
