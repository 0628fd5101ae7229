/*
 * Syncs file entities of a workspace with the file API by deleting them by uuid or uploading their
 * records. Both paths keep only the FileModel items from a mixed entity list and do nothing when
 * none are present. Deletion dedupes the uuids and removes them in sequential pages of 200. Upload
 * passes the files to the uploader, keeps those that were neither canceled nor failed and whose
 * link is a non-blank http link, maps them to FileRecord pages of 250, sends the pages one after
 * another and merges the page results into one SyncNetworkResult. Every API call reads the session
 * email, which must be set.
 */
package unnamed

import ai.sync.calls.log.AppLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer

class FileNetworkRepository(
    private val fileApi: FileApi,
    private val userSettings: UserSessionStorage,
    private val uploader: FileRepository,
    private val mapper: FileMapper2,
) : WorkspaceEntityStore {

    /**
     * Throws when the session has no email; it is read each time an API call is built.
     */
    private val userEmail: String
        get() = userSettings.email!!

    override fun deleteEntitiesInWorkspace(entities: List<HasUuidAndType>, workspaceId: String): Completable {
        // defer postpones the filtering until subscription, so the list is read when the
        // Completable runs.
        return Completable.defer {
            val filesToDelete = entities.filterIsInstance<FileModel>()
            if (filesToDelete.isEmpty()) {
                Completable.complete()
            } else {
                val uuids: List<String> =
                    filesToDelete.map { fileModel -> fileModel.uuid }.distinct()
                removeFilesPaged(uuids, workspaceId)
            }
        }
    }

    override fun findEntitiesInWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String,
    ): Maybe<SyncNetworkResult> {
        // Both find methods upload the given files; neither queries the API for existing entities.
        return uploadEntities(entities, workspaceId)
    }

    override fun findEntitiesForWorkspace(
        entities: List<HasUuidAndType>,
        workspaceId: String,
    ): Maybe<SyncNetworkResult> {
        return uploadEntities(entities, workspaceId)
    }

    private fun uploadEntities(
        entities: List<HasUuidAndType?>,
        workspaceId: String,
    ): Maybe<SyncNetworkResult> {
        return Maybe.defer {
            val filesToUpload = ArrayList<FileModel>()
            for (entity in entities) {
                if (entity is FileModel) {
                    filesToUpload.add(entity)
                }
            }

            // No files gives an empty Maybe, not an empty SyncNetworkResult, so callers get no
            // result at all.
            if (filesToUpload.isEmpty()) {
                Maybe.empty()
            } else {
                val filteredFiles = filterFailedUploads(filesToUpload)
                uploadFiles(filteredFiles, workspaceId)
            }
        }
    }

    fun uploadFiles(files: List<FileModel>, workspaceId: String): Maybe<SyncNetworkResult> {
        return uploader.uploadFiles(files)
            .flatMapMaybe { uploadedFiles ->
                val successfullyUploaded = ArrayList<FileModel>()
                for (fileModel in uploadedFiles) {
                    // Any status other than CANCELED or FAILED passes, not only a finished upload.
                    if (fileModel.uploadStatus != UploadStatus.CANCELED && fileModel.uploadStatus != UploadStatus.FAILED) {
                        successfullyUploaded.add(fileModel)
                    }
                }

                // Only files whose link is neither local nor blank are sent
                val withRemoteLink = ArrayList<FileModel>()
                for (fileModel in successfullyUploaded) {
                    if (!UrlChecker.isNotHttpUrl(
                            fileModel.link
                        ) && !fileModel.link.isBlank()
                    ) {
                        withRemoteLink.add(fileModel)
                    }
                }

                // When nothing survives the filters, the empty list produces no pages and the
                // returned Maybe completes empty.
                uploadAllFilesPaged(withRemoteLink, workspaceId)
            }
    }

    fun removeFilesPaged(uuidList: List<String>, workspaceId: String): Completable {
        // Example: 450 uuids become chunks of 200, 200 and 50; concatMapCompletable starts each
        // chunk only after the previous one completes.
        return Observable.fromIterable(uuidList.chunked(200))
            .concatMapCompletable { removeFilesChunk ->
                removeFilesByUuids(
                    removeFilesChunk,
                    workspaceId
                )
            }
            .doOnComplete { logRemoveFilesDone() }
    }

    fun removeFilesByUuids(uuids: List<String>, workspaceId: String): Completable {
        // Each chunk's request goes through the shared error-defaults and retry helpers.
        return fileApi.deleteFiles(userEmail, workspaceId, uuids).onErrorCompletableDefaults()
            .retryCompletable(2)
    }

    private fun logRemoveFilesDone() {
        AppLogger.log("CallNetworkRepository", "SYNC: removeFilesPaged ALL DONE")
    }

    fun uploadAllFilesPaged(files: List<FileModel>, workspaceId: String): Maybe<SyncNetworkResult> {
        // Files are sent in pages of 250 and the page results are merged into one
        return Single.fromCallable {
            // fromCallable runs the mapping at subscription. Example: 600 files become pages of
            // 250, 250 and 100 records.
            chunkAndMap(files, this)
        }
            .toObservable()
            .flatMapIterable(FlattenListFunction())
            .concatMapSingle { proposals ->
                if (proposals.isNotEmpty()) {
                    uploadProposals(proposals, workspaceId)
                        .doOnSubscribe {
                            AppLogger.log(
                                "FileNetworkRepository",
                                "upsertProposals page: ${proposals.size}"
                            )
                        }.onErrorSingleDefaults().retrySingle(2)
                } else {
                    // A page that mapped to no records adds an empty result to the merge without
                    // calling the API.
                    Single.just(SyncNetworkResult.empty())
                }
            }
            .reduce(::mergeResults)
            .doOnSuccess(UpsertDoneLogConsumer())
    }

    fun uploadProposals(
        files: List<FileRecord>,
        workspaceId: String,
    ): Single<SyncNetworkResult> {
        // The response is merged with the sent records; any entity that is still a FileRecord is
        // converted through the mapper with the workspaceId.
        return fileApi.uploadFiles(userEmail, workspaceId, files)
            .map { uploadedFiles ->
                CustomFieldValueMerger.merge(uploadedFiles, files) { entity ->
                    if (entity is FileRecord) mapper.toEntity(
                        entity,
                        workspaceId
                    ) else entity
                }
            }
    }

    /**
     * Returns the list of pages as is, so flatMapIterable emits each page as its own item.
     */
    private class FlattenListFunction :
        io.reactivex.rxjava3.functions.Function<List<List<FileRecord>>, Iterable<List<FileRecord>>> {

        override fun apply(lists: List<List<FileRecord>>): Iterable<List<FileRecord>> {
            return lists
        }
    }

    private class UpsertDoneLogConsumer : Consumer<SyncNetworkResult> {

        override fun accept(result: SyncNetworkResult) {
            AppLogger.log("FileNetworkRepository", "SYNC: upsertProposalsPaged ALL DONE")
        }
    }

    companion object {
        /**
         * Lives in the companion object, so the repository is passed in to reach its mapper.
         */
        private fun chunkAndMap(
            files: List<FileModel>,
            repository: FileNetworkRepository,
        ): List<List<FileRecord>> {
            val chunkedFiles = files.chunked(250)
            return chunkedFiles.map { chunk -> repository.mapper.toModels(chunk) }
        }

        private fun mergeResults(
            first: SyncNetworkResult,
            second: SyncNetworkResult,
        ): SyncNetworkResult {
            return ResultMerger.apply(first, second)
        }
    }
}
