/*
 * Declares a storage contract for DownloadInfo records: lookups that return either one nullable
 * record or a list, plus insert, update and delete for single records and for lists.
 */
package unnamed

import com.tonyodev.fetch2.database.DownloadInfo

interface DownloadInfoDao {

    fun getByIds(ids: List<Int>): List<DownloadInfo>

    fun getByFile(file: String): DownloadInfo?

    fun getByStatus(status: DownloadStatus2): List<DownloadInfo>

    fun getByStatusList(status: DownloadStatus2): List<DownloadInfo>

    fun insertAll(downloadInfoList: List<DownloadInfo>)

    fun updateAll(downloadInfoList: List<DownloadInfo>)

    fun get(id: Int): DownloadInfo?

    fun get(): List<DownloadInfo>

    fun getByTag(tag: String): List<DownloadInfo>

    fun delete(download: DownloadInfo)

    fun insert(downloadInfo: DownloadInfo): Long

    fun getByGroup(group: Int): List<DownloadInfo>

    fun update(downloadInfo: DownloadInfo)
}
