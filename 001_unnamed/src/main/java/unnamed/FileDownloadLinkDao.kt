package unnamed

import ai.sync.calls.file.data.local.download.FileDownloadLinkDTO
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.reactivex.rxjava3.core.Maybe

/**
 * The cached download links of files, one row per link in `file_download_link`.
 */
@Dao
interface FileDownloadLinkDao {

    /**
     * A row whose id is already stored is kept, and the insert is skipped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAndReturnId(dto: FileDownloadLinkDTO): Long

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertAllAndReturnIds(dtos: List<FileDownloadLinkDTO>): List<Long>

    @Update
    fun update(obj: FileDownloadLinkDTO)

    @Update
    fun updateAll(dtos: List<FileDownloadLinkDTO>)

    @Query("DELETE FROM file_download_link")
    fun deleteAll()

    /**
     * Looks the link up by the file's uuid (`item_uuid`); empty when there is none.
     */
    @Query("SELECT * FROM file_download_link where item_uuid=:uuid")
    fun findByUuid(uuid: String): Maybe<FileDownloadLinkDTO>
}
