/*
 * Declares Rx operations on file records keyed by uuid: setting sync flags singly or in bulk,
 * single and batch lookup, renaming, and uploading URIs for a contact.
 */
package unnamed

import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface FileRepository2 {
    fun updateSync(uuid: String, sync: Boolean): Completable
    fun getFile(uuid: String): Single<Maybe2<FileModel>>
    fun renameFile(uuid: String, title: String): Completable
    fun getFilesByUuids(uuid: List<String>): Single<List<FileModel>>
    fun uploadFiles(contactId: String, uris: List<Uri>): Single<List<Resource<FileModel>>>
    fun updateSyncForFiles(uuids: List<String>, sync: Boolean): Completable
}
