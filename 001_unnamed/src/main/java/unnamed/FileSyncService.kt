/*
 * Sets a file's upload status to 1, then combines that update with the sync use case through
 * syncBefore.
 */
package unnamed

import io.reactivex.rxjava3.core.Completable

class FileSyncService(
    private val fileUseCase: FileRepository2,
    private val statusDao: FileUploadStatusDao,
    private val syncUseCase: SyncUseCase,
) {

    fun syncFile(fileUuid: String): Completable {
        return statusDao.updateUploadStatus(fileUuid, 1)
            .syncBefore(syncUseCase)
    }
}
