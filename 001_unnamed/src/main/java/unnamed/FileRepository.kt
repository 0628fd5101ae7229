/*
 * Uploads file models as a batch and deletes a stored file by uuid.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface FileRepository {
    fun uploadFiles(files: List<FileModel>): Single<List<FileModel>>
    fun deleteFile(fileUuid: String): Completable
}
