/*
 * Room queries on the calls table. They read unsynced calls newest first, flag calls as synced by
 * uuid, and delete synced calls or calls with the listed uuids. Reads return RxJava Singles, while
 * the write queries block the caller.
 */
package unnamed

import ai.sync.calls.stream.migration.database.dao.calls.data.CallInfoLocalDTO
import androidx.room.Dao
import androidx.room.Query
import io.reactivex.rxjava3.core.Single

private const val ORDER_COMMAND = "ORDER BY call_date DESC"

@Dao
interface CallInfoLocalDao {

    /**
     * SQLite treats LIMIT -1 as no limit, so the default returns every unsynced call.
     */
    @Query("SELECT * from calls where is_synced = 0 $ORDER_COMMAND limit :limit")
    fun getAllNotSyncedCalls(limit: Int = -1): Single<List<CallInfoLocalDTO>>

    @Query("SELECT * from calls where is_synced = 0 $ORDER_COMMAND")
    fun getNotSyncedCalls(): Single<List<CallInfoLocalDTO>>

    @Query("Delete from calls where is_synced = 1")
    fun clearSyncedCalls()

    @Query("Update calls set is_synced = 1 where uuid in (:uuids)")
    fun markAsSynced(uuids: List<String>)

    @Query("Delete from calls where uuid in (:uuids)")
    fun deleteByUuids(uuids: List<String>): Int
}
