/*
 * Handles file items by delegating storage to a FileRepository3 and wrapping changes with
 * SyncUseCase calls. uploadFiles turns each Uri into its own Single: it reads the file info,
 * rejects oversized files, resolves the Uri, gets the active workspace and a duplicated contact,
 * then builds and saves a FileModel. Each upload result goes through materializeSingle into a
 * Resource before the list is collected, and syncAfter is applied to that list. The sync-flag
 * methods change repository records first and refresh workspace data before syncBefore receives
 * the flag.
 */
package ai.sync.calls.file.domain

import android.content.Context
import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.util.Objects
import kotlin.math.abs
import unnamed.AddFileAnalytics
import unnamed.ContactWorkspaceCopier
import unnamed.DataType
import ai.sync.calls.HttpTelemetry.ErrorLogger
import unnamed.EventTracker2
import unnamed.FileInfo
import unnamed.FileModel
import unnamed.FileRepository2
import unnamed.FileRepository3
import unnamed.FileUriResolver
import unnamed.Maybe2
import unnamed.Resource
import unnamed.SyncStatus
import unnamed.SyncUseCase
import unnamed.queryFileInfo
import unnamed.UserSessionStorage
import unnamed.WorkspaceDataSync
import unnamed.WorkspacePrefs
import unnamed.WorkspaceUtils
import unnamed.currentTimeMillis
import unnamed.generateUuid
import unnamed.materializeSingle
import unnamed.syncAfter
import unnamed.syncBefore

class FileUseCase(
    val context: Context,
    val repository: FileRepository3,
    private val contactCopyHandler: ContactWorkspaceCopier,
    private val workspaceManager: WorkspacePrefs,
    val userSettings: UserSessionStorage,
    private val internalFileUseCase: FileUriResolver,
    val notificationsUseCase: WorkspaceDataSync,
    val syncUseCase: SyncUseCase,
    private val analyticsTracker: EventTracker2
) : FileRepository2 {
    /**
     * Calls deleteFile on the record, then refreshes workspace data for that single uuid as a FILE
     * type.
     */
    override fun updateSync(uuid: String, sync: Boolean): Completable {
        return repository.deleteFile(uuid)
            .andThen(notificationsUseCase.refreshDataForWorkspace(uuid, DataType.FILE))
            .syncBefore(syncUseCase, sync)
    }

    override fun getFile(uuid: String): Single<Maybe2<FileModel>> {
        return repository.getFileWithVersions(uuid)
    }

    override fun renameFile(uuid: String, name: String): Completable {
        return repository.renameFile(uuid, name).syncBefore(syncUseCase)
    }

    override fun getFilesByUuids(uuids: List<String>): Single<List<FileModel>> {
        return repository.getFilesByUuids(uuids)
    }

    /**
     * flatMapSingle does not keep input order, so results follow the order uploads finish, which
     * need not match uris; an empty uris list yields an empty list.
     */
    override fun uploadFiles(sharedUuid: String, uris: List<Uri>): Single<List<Resource<FileModel>>> {
        return Observable.fromIterable(uris)
            .flatMapSingle { uri -> uploadFromUri(sharedUuid, uri).materializeSingle() }
            .toList()
            .syncAfter(syncUseCase)
    }

    /**
     * Batch form of the sync-flag change, but it calls restoreFiles instead of deleteFile before
     * refreshing data for all the ids.
     */
    override fun updateSyncForFiles(uuidFiles: List<String>, sync: Boolean): Completable {
        return repository.restoreFiles(uuidFiles)
            .andThen(notificationsUseCase.refreshDataForIds(uuidFiles, DataType.FILE))
            .syncBefore(syncUseCase, sync)
    }

    private fun uploadFromUri(sharedUuid: String, uri: Uri): Single<FileModel> {
        return Single.fromCallable { queryFileInfo(context, uri) }
            .flatMap { kp ->
                if (kp.size >= MAX_UPLOAD_SIZE) {
                    AddFileAnalytics.trackTooLarge(analyticsTracker)
                    // FileSizeTooLargeError is a single shared object, so callers can match it by
                    // identity.
                    return@flatMap Single.error(FileSizeTooLargeError)
                } else {
                    // The same uuid is passed to resolveUri and then becomes the new FileModel's
                    // uuid.
                    val itemUuid = generateUuid()
                    return@flatMap internalFileUseCase.resolveUri(uri, itemUuid).flatMap { resolvedUri ->
                        WorkspaceUtils.activeWorkspaceIdSingle(workspaceManager)
                            .flatMap { workspaceUuid ->
                                contactCopyHandler.duplicateContact(sharedUuid)
                                    .flatMap { contactUuid ->
                                        // No file item (no stored email) ends this upload with an error.
                                        return@flatMap Maybe.fromCallable {
                                            // The copy swaps in the resolved Uri, so the saved
                                            // model points at it rather than the source Uri.
                                            val resolvedFileInfo = kp.copy(uri = resolvedUri)
                                            createFileItem(itemUuid, resolvedFileInfo, contactUuid, workspaceUuid)
                                        }.toSingle().flatMap { fileModel ->
                                            repository.updateFile(fileModel).andThen(Single.just(fileModel))
                                        }
                                    }
                            }
                    }
                }
            }
    }

    /**
     * Returns null when no session email is stored, which the caller's Maybe.fromCallable treats
     * as empty; one timestamp is used for both time fields and for SyncStatus.create, and the
     * email fills both user fields.
     */
    private fun createFileItem(
        uuid: String,
        fileInfo: FileInfo,
        refId: String,
        workspaceUuid: String
    ): FileModel? {
        val currentTime = currentTimeMillis()
        val email = userSettings.email
        if (email != null) {
            return FileModel(
                uuid,
                refId,
                "contact",
                Objects.requireNonNull(fileInfo.uri.toString()),
                null,
                getFileName(uuid, fileInfo),
                fileInfo.mimeType,
                fileInfo.size,
                workspaceUuid,
                currentTime,
                currentTime,
                email,
                email,
                SyncStatus.create(currentTime)
            )
        }
        ErrorLogger.logError("FileUseCase", "No email")
        return null
    }

    /**
     * Uses the given name, otherwise the absolute uuid hash plus the extension: hash -123 with
     * extension pdf gives 123.pdf, and no extension gives 123.
     */
    private fun getFileName(uuid: String, fileInfo: FileInfo): String {
        return fileInfo.name ?: (abs(uuid.hashCode()).toString() + (fileInfo.extension?.let { ".$it" } ?: ""))
    }

    object FileSizeTooLargeError : Exception()

    companion object {
        // Files of this size in bytes or larger are rejected.
        private const val MAX_UPLOAD_SIZE = 10000000L
    }
}
