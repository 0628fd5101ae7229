/*
 * Room DAO for the FileUploadStatusDTO table. On top of BaseDao's operations, it adds a bulk
 * delete, an observable lookup by file UUIDs, and per-file delete and column updates.
 */
package unnamed

import ai.sync.calls.file.data.local.upload.FileUploadStatusDTO
import androidx.room.Dao
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

@Dao
interface FileUploadStatusDao : BaseDao<FileUploadStatusDTO> {

    /**
     * Runs synchronously and returns nothing, unlike the per-file queries, which return
     * Completable and run only when subscribed.
     */
    @Query("delete from FileUploadStatusDTO")
    fun deleteAll()

    /**
     * Room re-emits the full matching list each time the table changes; an empty uuids list
     * matches no rows.
     */
    @Query("select * from FileUploadStatusDTO where fileUuid in (:uuids)")
    fun observeFileUploadStatuses(uuids: List<String>): Observable<List<FileUploadStatusDTO>>

    @Query("delete from ${FileUploadStatusDTO.TABLE_NAME} where fileUuid = :fileUuid")
    fun deleteFileUploads(fileUuid: String): Completable

    /**
     * Changes only errorCode; a fileUuid with no row updates nothing and still completes normally.
     */
    @Query("update ${FileUploadStatusDTO.TABLE_NAME} set errorCode = :errorCode where fileUuid = :fileUuid")
    fun updateUploadErrorCode(fileUuid: String, errorCode: Int): Completable

    /**
     * Changes only uploadStatus for rows of that file; other columns, including errorCode, keep
     * their values.
     */
    @Query("update ${FileUploadStatusDTO.TABLE_NAME} set uploadStatus = :status where fileUuid = :fileUuid")
    fun updateUploadStatus(fileUuid: String, status: Int): Completable
}
