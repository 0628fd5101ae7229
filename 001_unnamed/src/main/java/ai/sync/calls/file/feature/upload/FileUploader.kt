/*
 * Uploads local files to remote storage and tracks each upload's status in the database. Callers
 * go through uploadFile, which starts a background upload whose result is published on a shared
 * relay and matched back to the caller by file uuid. buildUploadSingle chains the upload itself:
 * QUEUED, the Amazon transfer, UPLOADED, link update, then COMPLETED. It records FAILED with an
 * error code and passes failures to the error handler. deleteFile cancels a running upload by
 * disposing it from activeUploads under the same lock the completion path uses. The waiting caller
 * then receives a CANCELED copy of the file.
 */
package ai.sync.calls.file.feature.upload

import ai.sync.calls.HttpTelemetry
import android.content.Context
import android.net.Uri
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.FileNotFoundException
import java.util.HashMap
import unnamed.AddFileAnalytics
import unnamed.AmazonUploader
import unnamed.CollabFileDao
import unnamed.DownloadCallback
import unnamed.EventRelay
import unnamed.EventTracker2
import unnamed.ExecutorHolder
import unnamed.FileModel
import unnamed.FileRepository
import unnamed.FileUploadStatusDao
import unnamed.FileUploadedEvent
import unnamed.NoneValue
import unnamed.OptionalValue
import unnamed.PublicSuffixHelper
import unnamed.Resource
import unnamed.UploadApi2
import unnamed.UploadStatus
import unnamed.dematerializeSingle
import unnamed.getMimeType
import unnamed.materializeSingle

class FileUploader internal constructor(
    private val context: Context,
    private val api: UploadApi2,
    private val dao: CollabFileDao,
    private val uploadStatusDao: FileUploadStatusDao,
    private val uploader: AmazonUploader,
    private val executor: ExecutorHolder,
    private val errorHandler: UploadErrorHandler,
    private val analyticsTracker: EventTracker2,
    private val fileUploadProgressListener: DownloadCallback
) : FileRepository {

    // Running uploads by file uuid, disposed when an upload is canceled.
    private val activeUploads = HashMap<String, Disposable>()

    // Finished (or canceled) uploads, matched to their waiting callers by uuid.
    private val resultSubject = EventRelay.create<UploadResult>()

    /**
     * flatMap runs the uploads concurrently, so the list follows completion order rather than
     * input order. For inputs A, B and C where C finishes first, the list starts with C. A
     * canceled file appears with CANCELED status, while any error that reaches uploadFile fails
     * the whole list. An empty input gives an empty list.
     */
    override fun uploadFiles(files: List<FileModel>): io.reactivex.rxjava3.core.Single<List<FileModel>> {
        return io.reactivex.rxjava3.core.Observable.fromIterable(files)
            .flatMap { file ->
                uploadFile(file).toObservable()
            }
            .toList()
    }

    /**
     * The lock makes removal and publishing atomic against the completion callback in uploadFile.
     * If the upload finished first, its entry is already gone and no cancel result is published.
     * The status rows are deleted in either case.
     */
    override fun deleteFile(fileUuid: String): io.reactivex.rxjava3.core.Completable {
        return io.reactivex.rxjava3.core.Completable.fromAction {
            synchronized(this) {
                val existing = activeUploads[fileUuid]
                activeUploads.remove(fileUuid)
                existing?.let {
                    it.dispose()
                    // The caller waiting in uploadFile receives CanceledError here, which it turns
                    // into a CANCELED model.
                    resultSubject.accept(UploadResult(fileUuid, Resource.error(CanceledError)))
                }
            }
        }
            .andThen(setCanceledStatus(fileUuid))
    }

    fun uploadFile(file: FileModel): Single<FileModel> {
        return Single.defer {
            // The relay is shared by every upload, so results are matched by uuid. take(1) ends
            // the wait at the first match. The wait is connected before the upload starts, so a
            // result published right away is still kept for the caller.
            val pending = resultSubject
                .filter { result -> result.uuid == file.uuid }
                .map { result -> result.result }
                .take(1)
                .replay(1)
            // Connecting subscribes the replay to the relay immediately, before the upload is
            // subscribed below.
            pending.connect()

            synchronized(this) {
                // The stored Disposable is what deleteFile disposes. materializeSingle wraps
                // success or failure into a Resource, so the callback always gets a result rather
                // than an error.
                activeUploads[file.uuid] = buildUploadSingle(file)
                    .materializeSingle()
                    .subscribeOn(Schedulers.from(executor.executor))
                    .subscribeBy { result ->
                        HttpTelemetry.ErrorLogger.logInfo(
                            TAG,
                            "uploadToAmazon: RESULT: " + result.javaClass.simpleName
                        )
                        // This holds the same lock as deleteFile, so removing the entry and
                        // publishing the result happen as one step.
                        synchronized(this) {
                            activeUploads.remove(file.uuid)
                            resultSubject.accept(UploadResult(file.uuid, result))
                        }
                    }
            }

            // take(1) guarantees at most one item, which singleOrError needs. dematerializeSingle
            // turns the Resource back into a success or an error.
            pending
                .singleOrError()
                .dematerializeSingle()
                .doOnSuccess {
                    HttpTelemetry.ErrorLogger.logInfo(TAG, "uploadToAmazon: DONE")
                }
                .doOnError { error ->
                    HttpTelemetry.ErrorLogger.logError(
                        TAG,
                        "uploadToAmazon: ERROR: ",
                        error
                    )
                }
        }
            .doOnSubscribe {
                HttpTelemetry.ErrorLogger.logInfo(TAG, "uploadToAmazon: START")
            }
            .onErrorResumeNext { error ->
                if (error is CanceledError) {
                    // A cancellation is reported as a normal result, not an error.
                    Single.just(file.copy(uploadStatus = UploadStatus.CANCELED))
                } else {
                    Single.error(error)
                }
            }
    }

    /**
     * Emits the file with its new remote link. It emits the file unchanged when the step is
     * skipped, when the local file is missing, or when the error handler absorbs a failure.
     */
    private fun buildUploadSingle(file: FileModel): Single<FileModel> {
        return Single.defer {
            val link = file.link
            // Skipped files get no status rows and no link update.
            if (link.isBlank() || !PublicSuffixHelper.isValidUrl(link)) {
                HttpTelemetry.ErrorLogger.logDebug(TAG, "uploadToAmazon: Skip")
                return@defer Single.just(file)
            }

            Single
                .fromCallable {
                    // A missing mime type falls back to the one resolved from the Uri, then to the
                    // wildcard type.
                    file.mimeType ?: context.getMimeType(Uri.parse(link)) ?: "*/*"
                }
                .flatMap { mimeType ->
                    updateStatus(file, UploadStatus.QUEUED)
                        .andThen(Single.just(mimeType))
                }
                .flatMap { mimeType ->
                    uploadWithProgress(
                        uuid = file.uuid,
                        url = link,
                        mimeType = mimeType
                    )
                }
                .flatMap { newLink ->
                    updateStatus(file, UploadStatus.UPLOADED)
                        .andThen(Single.just(newLink))
                }
                .map { OptionalValue.of(it) }
                .onErrorResumeNext { error ->
                    if (error is FileNotFoundException) {
                        // A missing local file is not treated as a failure. The stored link is
                        // overwritten with an empty string and the chain continues to COMPLETED.
                        Single.just(NoneValue)
                    } else {
                        Single.error(error)
                    }
                }
                .flatMap { maybeLink ->
                    dao.updateLink(file.uuid, maybeLink.get().orEmpty())
                        .doOnComplete {
                            // An error in updateLink or in any earlier step reaches the next
                            // handler. That handler writes the error code and FAILED status and
                            // then rethrows the error.
                            HttpTelemetry.ErrorLogger.logDebug(
                                TAG,
                                "updateLink: Success"
                            )
                        }
                        .andThen(Single.just(maybeLink))
                }
                .onErrorResumeNext { error ->
                    setErrorStatus(file, UploadError.fromCause(error))
                        .andThen(Single.error(error))
                }
                .flatMap { maybeLink ->
                    updateStatus(file, UploadStatus.COMPLETED)
                        .andThen(Completable.fromAction {
                            // This runs only after the COMPLETED write. Errors from this step and
                            // later ones skip setErrorStatus, which sits earlier in the chain, and
                            // go straight to errorHandler.
                            EventBus.instance.post(FileUploadedEvent(file.uuid))
                        })
                        .andThen(Completable.fromAction {
                            AddFileAnalytics.trackAddFile(analyticsTracker)
                        })
                        .andThen(Single.just(maybeLink))
                }
                .doOnError {
                    // This is logged before errorHandler decides whether the error is absorbed.
                    HttpTelemetry.ErrorLogger.logWarning(
                        TAG,
                        "errorHandler.handleError: BEFORE"
                    )
                }
                .onErrorResumeNext { error ->
                    errorHandler
                        .handleErrorDeferred(error)
                        .toSingle<OptionalValue<String>> { NoneValue }
                }
                .doOnError {
                    // This is reached only when handleErrorDeferred itself fails. That error then
                    // reaches uploadFile as a Resource error. When the handler completes, the
                    // result is NoneValue and the file keeps its original link.
                    HttpTelemetry.ErrorLogger.logWarning(
                        TAG,
                        "errorHandler.handleError: OTHER :: $it"
                    )
                }
                .map { maybeLink ->
                    maybeLink.get()?.let { file.copy(link = it) } ?: file
                }
        }
    }

    /**
     * The log line runs when the Completable is built, not when the status write is subscribed.
     */
    private fun updateStatus(file: FileModel, status: UploadStatus): Completable {
        HttpTelemetry.ErrorLogger.logInfo(TAG, "updateStatus: ${file.uuid} :: $status")
        return uploadStatusDao.updateUploadStatus(file.uuid, status.code)
    }

    /**
     * The order is error code, then FAILED status, then failure analytics. A failing step stops
     * the ones after it.
     */
    private fun setErrorStatus(file: FileModel, error: UploadError): Completable {
        HttpTelemetry.ErrorLogger.logInfo(TAG, "setErrorStatus: ${file.uuid} $error")
        return uploadStatusDao.updateUploadErrorCode(file.uuid, error.code)
            .andThen(updateStatus(file, UploadStatus.FAILED))
            .andThen(
                Completable.fromAction { AddFileAnalytics.trackFailure(analyticsTracker, error) }
            )
    }

    private fun setCanceledStatus(fileUuid: String): Completable {
        HttpTelemetry.ErrorLogger.logInfo(TAG, "setCanceledStatus: $fileUuid")
        // Cancellation deletes the file's upload rows instead of writing a CANCELED status.
        return uploadStatusDao.deleteFileUploads(fileUuid)
    }

    /**
     * Forwards each uploader callback to the progress listener, tagged with the file uuid.
     * deleteOnSuccess is false, so the source is kept. The Single emits the new remote link.
     */
    private fun uploadWithProgress(uuid: String, url: String, mimeType: String): Single<String> {
        return uploader.uploadToAmazon(
            url = url,
            mimeType = mimeType,
            deleteOnSuccess = false,
            onUploadProgress = { progress ->
                fileUploadProgressListener.onProgress(uuid, progress)
            },
            onUploadStarted = {
                fileUploadProgressListener.onStarted(uuid)
            },
            onUploadFinished = {
                fileUploadProgressListener.onCompleted(uuid)
            },
            onUploadError = { throwable ->
                fileUploadProgressListener.onFailed(uuid, throwable)
            },
            getUploadUrl = { url, request -> api.getUploadUrl(url, request) }
        )
    }

    /**
     * This is the item published on resultSubject, pairing a file uuid with its materialized
     * outcome.
     */
    private data class UploadResult(val uuid: String, val result: Resource<FileModel>)

    /**
     * This singleton marks a cancellation, so onErrorResumeNext in uploadFile can tell it apart
     * from real failures by identity.
     */
    private object CanceledError : Exception()

    companion object {
        /**
         * This is the tag used for every log line in this class.
         */
        private const val TAG = "FileUploader"
    }
}
