/*
 * Declares data access for tag board columns: lookups by uuid, board or workspace that return
 * either directly, as a one-shot Single or as an Observable stream, plus updates and removals that
 * return Completable. Its default methods layer inserts: insertAll passes each item to
 * insertSafely, which calls insertAndSync, which calls insertColumn and, on a result of -1, hands
 * a converted DTO to syncColumn. Timestamp parameters default to nowMillis().
 */
package unnamed

import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnLocalDTO
import ai.sync.calls.stream.sync.repository.storage.tagboard.dto.CollabTagBoardColumnSyncDTO

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface CollabTagBoardColumnDao : BaseDao<CollabTagBoardColumnLocalDTO> {
    fun findColumn(columnUuid: String): CollabTagBoardColumnLocalDTO?

    fun getBoardColumnsList(boardId: Int): Single<List<CollabTagBoardColumnLocalDTO>>

    fun getBoardColumnsSnapshot(boardId: Int): Single<List<CollabTagBoardColumnLocalDTO>>

    fun getColumnsByBoard(boardId: Int): Single<List<CollabTagBoardColumnLocalDTO>>

    fun observeColumnsByBoard(boardId: Int): Observable<List<CollabTagBoardColumnLocalDTO>>

    fun observeColumnsByWorkspace(workspaceId: String): Observable<List<CollabTagBoardColumnWithCountDTO>>

    fun getFirstColumnOfBoard(boardId: Int): CollabTagBoardColumnLocalDTO?

    fun getColumnsByUuids(columnUuids: List<String?>): List<CollabTagBoardColumnLocalDTO>

    fun deleteColumns(uuids: List<String?>): Completable

    /**
     * A default argument is evaluated on every call, so each update that omits updatedAt takes a
     * fresh nowMillis().
     */
    fun updateTitleAndColorSync(
        columnUuid: String,
        title: String,
        color: String,
        updatedAt: Long = nowMillis()
    )

    fun setOrderUpdated(columnUuid: String, updatedAt: Long = nowMillis()): Completable

    /**
     * One updatedAt value is passed for the whole list, so every uuid in a call gets the same
     * timestamp argument.
     */
    fun setOrderUpdated(
        columnUuids: List<String?>,
        updatedAt: Long = nowMillis()
    ): Completable

    fun setRemoved(columnUuid: String, updatedAt: Long = nowMillis()): Completable

    /**
     * Catches any Exception thrown by insertColumn, ColumnSyncMapper or syncColumn, reports it
     * through SentryErrorLogger and returns -1. The same -1 also comes back when the insert
     * returned -1 and the sync ran, so callers cannot tell a failure from a fallback by the
     * result.
     */
    fun insertSafely(dto: CollabTagBoardColumnLocalDTO): Long {
        return try {
            insertAndSync(dto)
        } catch (ex: Exception) {
            SentryErrorLogger.reportError(ex)
            -1L
        }
    }

    /** Falls back to [syncColumn] when the plain insert returns -1 */
    fun insertAndSync(dto: CollabTagBoardColumnLocalDTO): Long {
        val insertId = insertColumn(dto)
        if (insertId == -1L) {
            // The local DTO is converted with ColumnSyncMapper.toSyncDto because syncColumn takes
            // the sync DTO type.
            syncColumn(ColumnSyncMapper.toSyncDto(dto))
        }
        // Returns insertColumn's id unchanged, so after the fallback the result is still -1.
        return insertId
    }

    fun insertColumn(dto: CollabTagBoardColumnLocalDTO): Long

    fun markAsDeleted(columnUuids: List<String?>)

    fun getColumnCount(boardId: Int): Int

    fun countColumns(boardId: Int): Int

    fun updateSortType(columnUuid: String, sortType: String): Completable

    fun updateAutoSave(columnUuid: String, autoSave: Boolean): Completable

    fun getColumnByUuid(columnUuid: String): CollabTagBoardColumnLocalDTO?

    /** The column whose nextUuid is the given uuid. */
    fun getColumnByNextId(nextUuid: String): CollabTagBoardColumnLocalDTO?

    fun getLinkedUuids(tagUuid: String, limit: Int, workspaceId: String): Single<List<String?>>

    fun syncColumn(dto: CollabTagBoardColumnSyncDTO)

    fun getColumnPosition(columnUuid: String): Int?

    fun getColumnStatus(columnUuid: String): Single<TagBoardColumnData>

    fun getBoardMembers(boardId: Int): Single<List<TagBoardColumnData>>

    fun observeColumn(columnUuid: String): Observable<CollabTagBoardColumnLocalDTO>

    fun getContactLinks(contactUuid: String): Single<List<CollabTagBoardColumnShortData>>

    fun observeContactLinks(contactUuid: String): Observable<List<CollabTagBoardColumnShortData>>

    fun observeContactsByEmails(workspaceId: String, assignedToEmails: List<String?>): Observable<List<CollabTagBoardColumnWithCountDTO>>

    fun getTagsByUuids(tagUuids: List<String?>): Single<List<CollabTagPair?>>

    fun getContactsForBoard(boardId: Int): Single<List<CollabTagBoardColumnShortData>>

    fun removeByUuids(uuids: List<String?>): Completable

    /**
     * Each item goes through insertSafely on its own, so a throwing item yields -1 at its index
     * and the following items are still inserted. The result has the same size and order as items.
     */
    override fun insertAll(items: List<CollabTagBoardColumnLocalDTO>): List<Long> {
        return items.map { insertSafely(it) }
    }

    /**
     * Goes straight to insert, so it skips the -1 fallback to syncColumn and the exception catch
     * that insertSafely adds.
     */
    fun addItem(item: CollabTagBoardColumnLocalDTO): Long {
        return insert(item)
    }

    fun deleteAll()
}
