/*
 * Removes a file by uuid: the FileRepository deletion runs first, and DeleteFileUseCase.delete is
 * subscribed to only if that completes.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

class FileRemover(
    private val fileUploader: FileRepository,
    private val deleteFileUseCase: DeleteFileUseCase
) {

    fun deleteFile(fileUuid: String): Completable {
        return fileUploader.deleteFile(fileUuid)
            .andThen(deleteFileUseCase.delete(fileUuid))
    }
}
