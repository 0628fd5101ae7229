/*
 * FTS4 full-text index over file names, backed by files rows.
 */
package ai.sync.calls.file.data.local

import androidx.room.Entity
import androidx.room.Fts4

@Entity(tableName = "files_fts")
@Fts4(contentEntity = FileDTO::class)
data class FileFtsDTO(
  var uuid: String,
  var name: String?,
)
