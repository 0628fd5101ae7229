/*
 * Declares a closeable store of downloads that looks them up by id, state, group or tag, deletes
 * or cancels them by id or all at once and returns the affected downloads; listeners are added
 * through enqueue and removed separately.
 */
package unnamed

import java.io.Closeable

interface DownloadManager: Closeable {
    fun getDownloadsByIds(ids: List<Int>): List<Download>
    fun getDownloadsWithInfo(requests: List<DownloadRequest>): List<Pair<Download, DownloadError>>
    fun getPendingByIds(ids: List<Int>): List<Download>
    fun getCompletedByIds(ids: List<Int>): List<Download>
    fun getDownloadsByGroup(id: Int): List<Download>
    fun getDownloadsByGroupId(id: Int): List<Download>
    fun enqueue(listener: DownloadListener2, notify: Boolean, autoStart: Boolean)
    fun hasAddedDownloads(includeAddedDownloads: Boolean): Boolean
    fun deleteByIds(ids: List<Int>): List<Download>
    fun deleteAll(): List<Download>
    fun getDownload(id: Int): Download
    fun getDownloadsByTag(tag: String): List<Download>
    fun cancelAll()
    fun removeListener(listener: DownloadListener2)
    fun cancelByIds(ids: List<Int>): List<Download>
}
