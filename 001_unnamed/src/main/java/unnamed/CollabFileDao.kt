/*
 * Room DAO for file rows that reads through the shared FILE_SELECT projection and returns RxJava
 * types. Observable streams re-emit when the table changes, Single and Maybe give one result, and
 * Completable covers writes. Deletion takes two steps: removeByUuids only sets isDeleted, most
 * read queries skip flagged rows, and deleteLocal later removes rows that are still flagged.
 * deleteByUuid, deleteByUuids and deleteAll remove rows outright.
 */
package unnamed

import ai.sync.calls.file.data.local.FileDTO
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * DAO for [FileDTO] records.
 */
@Dao
interface CollabFileDao : BaseDao<FileDTO> {

    /**
     * query goes into LIKE unchanged, so callers add any wildcards. Results are limited to
     * non-deleted rows of one workspace, newest syncDateTimestamp first.
     */
    @Transaction
    @Query("${BaseFileDao.FILE_SELECT} WHERE ${FileColumns.TABLE_NAME}.${FileColumns.COLUMN_FILE_NAME} LIKE :query AND ${FileColumns.TABLE_NAME}.isDeleted = 0 AND ${FileColumns.TABLE_NAME}.workspaceId = :workspaceId ORDER BY ${FileColumns.TABLE_NAME}.syncDateTimestamp DESC LIMIT :limit")
    fun searchByQuery(query: String, limit: Int, workspaceId: String): Observable<List<FileWithContactDto>>

    @Transaction
    @Query("${BaseFileDao.FILE_SELECT} WHERE isDeleted = 0 AND workspaceId = :workspaceId ORDER BY syncDateTimestamp DESC LIMIT :limit")
    fun observeLatest(limit: Int, workspaceId: String): Observable<List<FileWithContactDto>>

    @Transaction
    @Query("${BaseFileDao.FILE_SELECT}  WHERE isDeleted = 0 AND workspaceId = :workspaceId ORDER BY syncDateTimestamp DESC LIMIT :limit")
    fun observeLimited(limit: Int, workspaceId: String): Observable<List<FileWithContactDto>>

    /**
     * Uses the same filter, order and limit as observeLatest.
     */
    @Transaction
    @Query("${BaseFileDao.FILE_SELECT} WHERE isDeleted = 0 AND workspaceId = :workspaceId ORDER BY syncDateTimestamp DESC LIMIT :limit")
    fun observeFilteredPage(limit: Int, notShow: Boolean, workspaceId: String): Observable<List<FileWithContactDto>>

    @Query("${BaseFileDao.FILE_SELECT} WHERE ${FileColumns.TABLE_NAME}.isDeleted = 0 AND ${FileColumns.TABLE_NAME}.workspaceId = :workspaceId ORDER BY ${FileColumns.TABLE_NAME}.syncDateTimestamp DESC LIMIT :limit")
    fun observeFiltered(limit: Int, notShow: Boolean, workspaceId: String): Observable<List<FileWithContactDto>>

    /**
     * Matches on tableUuid and has no workspace filter, so one contact's files come from every
     * workspace.
     */
    @Query("${BaseFileDao.FILE_SELECT} WHERE ${FileColumns.TABLE_NAME}.tableUuid = :contactUuid AND ${FileColumns.TABLE_NAME}.isDeleted = 0 ORDER BY ${FileColumns.TABLE_NAME}.syncDateTimestamp DESC")
    fun observeByContact(contactUuid: String): Observable<List<FileFullDTO>>

    /**
     * Picks rows with no pending next sync status and no remoteUri yet. Deleted rows are not
     * excluded here.
     */
    @Query("${BaseFileDao.FILE_SELECT} WHERE ${FileColumns.TABLE_NAME}.workspaceId = :workspaceId AND ${FileColumns.TABLE_NAME}.next_sync_status IS NULL AND ${FileColumns.TABLE_NAME}.remoteUri IS NULL")
    fun loadForWorkspace(workspaceId: String): Single<List<FileFullDTO>>

    /**
     * Removes only rows already flagged deleted, so a uuid in the list whose row is still live is
     * left in place.
     */
    @Query("DELETE FROM ${FileColumns.TABLE_NAME} WHERE isDeleted = 1 AND ${FileColumns.COLUMN_UUID} IN (:uuids)")
    fun deleteLocal(uuids: List<String>)

    @Transaction
    @Query("${BaseFileDao.FILE_SELECT} WHERE ${FileColumns.TABLE_NAME}.uuid = :uuid")
    fun findByUuid(uuid: String): Maybe<FileFullDTO>

    @Query("${BaseFileDao.FILE_SELECT} WHERE ${FileColumns.TABLE_NAME}.uuid IN (:uuids)")
    fun getByUuids(uuids: List<String>): Single<List<FileFullDTO>>

    @Transaction
    @Query("${BaseFileDao.FILE_SELECT} WHERE isDeleted = 0")
    fun observeAll(): Observable<List<FileWithContactDto>>

    /**
     * updatedBy takes the row's own remoteUpdatedBy column value, not a parameter.
     */
    @Query(
        """
        UPDATE ${FileColumns.TABLE_NAME} 
        SET ${FileColumns.COLUMN_FILE_NAME} = :title,
            updatedBy = remoteUpdatedBy,
            updatedAtTimestamp = :updatedAt
        WHERE uuid = :uuid
    """
    )
    /**
     * updatedAt defaults to nowMillis(), evaluated at call time.
     */
    fun rename(
        uuid: String,
        title: String,
        updatedAt: Long = nowMillis(),
    ): Completable

    @Query(
        """
        UPDATE ${FileColumns.TABLE_NAME} 
        SET remoteUri = :url,
            updatedBy = remoteUpdatedBy,
            updatedAtTimestamp = :updatedAt
        WHERE uuid = :uuid
    """,
    )
    fun updateLink(
        uuid: String,
        url: String,
        updatedAt: Long = nowMillis(),
    ): Completable

    /**
     * Soft delete: rows stay in the table with isDeleted set until deleteLocal runs.
     */
    @Query("UPDATE ${FileColumns.TABLE_NAME} SET isDeleted = 1 WHERE uuid IN (:uuids)")
    fun removeByUuids(uuids: List<String>): Completable

    fun markSynced(uuids: List<String>): Completable

    @Query("DELETE FROM ${FileColumns.TABLE_NAME} WHERE uuid = :uuid")
    fun deleteByUuid(uuid: String): Completable

    @Query("DELETE FROM ${FileColumns.TABLE_NAME} WHERE uuid IN (:uuids)")
    fun deleteByUuids(uuids: List<String>): Completable

    @Query("DELETE FROM ${FileColumns.TABLE_NAME}")
    fun deleteAll()

}
