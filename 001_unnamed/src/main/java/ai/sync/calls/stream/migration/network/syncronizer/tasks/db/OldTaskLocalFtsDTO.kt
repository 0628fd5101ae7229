/*
 * Full-text search table over task titles and notes; task holds the content, and id is stored but
 * not indexed.
 */
package ai.sync.calls.stream.migration.network.syncronizer.tasks.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Fts4

@Fts4(contentEntity = OldTaskLocalDTO::class, notIndexed = ["id"])
@Entity("task_fts")
data class OldTaskLocalFtsDTO(
    @ColumnInfo("id")
    var id: String,
    @ColumnInfo("title")
    var title: String?,
    @ColumnInfo("note")
    var note: String?
)
