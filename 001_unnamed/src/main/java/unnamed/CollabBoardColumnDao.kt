/*
 * Declares storage access for collab board columns, with Rx Single and Completable queries beside
 * blocking lookups that return a row or null. Inserts go from insertAll, to insertSafely for each
 * item, to insertAndQueueSync. insertAndQueueSync calls insertColumn and also saves a sync record
 * built by toSyncDto when that call returns -1. Any exception in that chain is reported and turned
 * into -1, so a batch keeps going.
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.board.dto.CollabBoardColumnSyncDTO
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface CollabBoardColumnDao : BaseDao<CollabBoardColumnLocalDTO> {

    fun getColumnsForBoardSorted(boardId: Int): Single<List<CollabBoardColumnData>>

    fun getColumnsForBoard(boardId: Int): Single<List<CollabBoardColumnLocalDTO>>

    fun getAllColumnsForBoard(boardId: Int): Single<List<CollabBoardColumnLocalDTO>>

    fun getColumnsByBoard(boardId: Int): Single<List<CollabBoardColumnData>>

    /**
     * Blocking, unlike the Single queries; returns null when no column has that uuid.
     */
    fun getColumnByUuid(columnUuid: String): CollabBoardColumnLocalDTO?

    fun getColumnDataByUuid(columnUuid: String): Single<CollabBoardColumnData>

    /** The column whose nextUuid is the given uuid. */
    fun getColumnByNextId(nextUuid: String): CollabBoardColumnLocalDTO?

    fun getColumnsByUuids(columnUuids: List<String>): List<CollabBoardColumnLocalDTO>

    fun getFirstColumnForBoard(boardId: Int): CollabBoardColumnLocalDTO?

    fun insertColumn(dto: CollabBoardColumnLocalDTO): Long

    /**
     * Returns -1 both when insertColumn returns -1 and when it throws, so callers cannot tell the
     * two cases apart.
     */
    fun insertSafely(dto: CollabBoardColumnLocalDTO): Long {
        return try {
            insertAndQueueSync(dto)
        } catch (e: Exception) {
            ErrorReporter.instance.reportError(e)
            -1
        }
    }

    fun insertAndQueueSync(dto: CollabBoardColumnLocalDTO): Long {
        val insertedId = insertColumn(dto)
        // A returned row id other than -1 skips the sync record; only a -1 result saves one.
        if (insertedId == -1L) {
            saveSyncColumn(dto.toSyncDto())
        }
        return insertedId
    }

    /**
     * Items are inserted one at a time. A failing item is reported and skipped, and the remaining
     * items are still inserted (its id is -1).
     */
    override fun insertAll(obj: List<CollabBoardColumnLocalDTO>): List<Long> {
        // The result keeps the input's order and size; an empty list gives an empty result.
        return obj.map { insertSafely(it) }
    }

    /**
     * Calls BaseDao's insert rather than insertColumn, so no sync record is saved on this path.
     */
    fun insertAndGetId(item: CollabBoardColumnLocalDTO): Long {
        return insert(item)
    }

    fun deleteAll()

    fun deleteAllByUuids(columnUuids: List<String>)

    /**
     * updatedAt defaults to nowMillis() evaluated at each call, not once.
     */
    fun setRemoved(columnUuid: String, updatedAt: Long = nowMillis()): Completable

    fun setRemovedBatch(uuids: List<String>): Completable

    fun updateSortType(columnUuid: String, sortType: String): Completable

    fun setUpdated(columnUuid: String, updatedAt: Long = nowMillis()): Completable

    fun getLabelsByBoard(boardId: Int): Single<List<BoardColumnEntity>>

    fun getColumnSummariesByBoard(boardId: Int): Single<List<CollabBoardColumnShortDataDTO>>

    fun getColumnSummary(columnUuid: String): Single<BoardColumnEntity>

    fun findColumnByUuid(columnUuid: String): CollabBoardColumnLocalDTO?

    fun getUsersByBoard(boardId: Int): Single<List<BoardColumnEntity>>

    fun saveSyncColumn(dto: CollabBoardColumnSyncDTO)

    fun deleteByUuids(uuids: List<String>): Completable

    fun setOrderUpdated(columnUuids: List<String>, updatedAt: Long = nowMillis()): Completable

    fun setOrderUpdated(columnUuid: String, updatedAt: Long = nowMillis()): Completable

    fun renameColumn(columnUuid: String, title: String): Completable
}
