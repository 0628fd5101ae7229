/*
 * Room entity for the match_token table, holding one nullable update token for each workspace and
 * token type pair.
 */
package ai.sync.calls.stream.workspace.data

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "match_token", primaryKeys = ["workspace_id", "token_type"])
data class TokenDTO(

  @ColumnInfo(name = "workspace_id")
  val workspaceId: String,

  @ColumnInfo(name = "token_type")
  val tokenType: String,

  @ColumnInfo(name = "update_token")
  val updateToken: String?

)
