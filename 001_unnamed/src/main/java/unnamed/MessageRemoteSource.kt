/*
 * Remote message operations keyed by uuid: status lookup, file download to a Uri, and single,
 * batch or full deletion, all exposed as Rx types.
 */
package unnamed

import android.net.Uri

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface MessageRemoteSource {
    fun getMessage(uuid: String): Single<Maybe<FileDownloadStatus>>
    fun downloadFile(uuid: String, url: String): Single<Uri>
    fun delete(uuid: String): Completable
    fun deleteAll(uuids: List<String>): Completable
    fun clearAll(): Completable
}
