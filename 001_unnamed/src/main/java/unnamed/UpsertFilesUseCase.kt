package unnamed

import io.reactivex.rxjava3.core.Completable

/** The files upgrade (FilesUpgradeWorker): the active workspace's stored files are upserted to the server. */
class UpsertFilesUseCase(
    private val workspaceManager: WorkspacePrefs,
    private val fileRepository: FileRepository3,
    private val fileNetworkRepository: FileNetworkRepository,
) {
    fun upsert(): Completable = Completable.defer {
        val workspaceId = workspaceManager.getActiveWorkspaceIdValue()
        fileRepository.getWorkspaceFiles(workspaceId)
            .flatMapMaybe { files -> fileNetworkRepository.uploadAllFilesPaged(files, workspaceId) }
            .ignoreElement()
    }
}
