/*
 * Supplies file download statuses for the given uuids, as a continuing stream or a one-shot fetch.
 */
package unnamed

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface DownloadStatusRepository {
    fun observeStatuses(uuids: List<String>): Observable<Map<String, FileDownloadStatus>>
    fun fetchStatuses(uuids: List<String>): Single<Map<String, FileDownloadStatus>>
}
