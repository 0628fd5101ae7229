/*
 * Reactive contract for file records. A contact's files come as an Observable that can emit
 * repeatedly, and reads by workspace, UUID or UUID list are one-shot Singles. Deleting, renaming,
 * trashing, restoring, updating and marking changes as sent are Completables.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface FileRepository3 {
    fun observeContactFiles(contactUuid: String): Observable<List<FileModel>>
    fun getWorkspaceFiles(workspaceId: String): Single<List<FileModel>>
    fun getFileWithVersions(fileUuid: String): Single<Maybe2<FileModel>>
    fun deleteFile(uuid: String): Completable

    fun deleteFiles(uuids: List<String>): Completable
    fun markChangesSent(uuids: List<String>): Completable
    fun renameFile(uuid: String, title: String): Completable

    fun moveFilesToTrash(uuids: List<String>): Completable
    fun restoreFiles(uuids: List<String>): Completable

    fun getFilesByUuids(uuids: List<String>): Single<List<FileModel>>
    fun updateFiles(items: List<FileModel>): Completable
    fun updateFile(file: FileModel): Completable
}
