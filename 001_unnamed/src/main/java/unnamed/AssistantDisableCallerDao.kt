/*
 * Room DAO that bulk-inserts disable-caller records; any row that conflicts with an existing one
 * is skipped and the stored row is kept.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.disable_caller.AssistantDisableCallerLocalDTO
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface AssistantDisableCallerDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAll(items: List<AssistantDisableCallerLocalDTO?>?)
}
