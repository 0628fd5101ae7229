/*
 * Uploads picked files for a contact, then follows their stored upload status and publishes it
 * through LiveData. uploadFiles maps the picks to URIs and calls the repository. On success,
 * onFilesUploaded splits the results, raises an event or a toast, and passes the successful uuids
 * to trackUploadStatus. That method watches the DAO rows, turns each list into counts and posts
 * them to uploadStatus on the main thread until no item is still uploading. Subscriptions are kept
 * in CompositeDisposables, and dispose clears the main one.
 */
package unnamed

import ai.sync.calls.file.data.local.upload.FileUploadStatusDTO
import ai.sync.calls.file.domain.FileUseCase
import ai.sync.calls.file.feature.upload.EventBus
import ai.sync.calls.logging.AppLogger
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tormetia.leader.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.kotlin.addTo
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.functions.Function as RxFunction

class FileUploadPresenter(
    private val context: Context,
    private val fileUseCase: FileRepository2,
    private val fileUploadStatusDao: FileUploadStatusDao,
) : FileUploader2 {
    private val disposables = CompositeDisposable()

    val successEvent = MutableLiveData<Unit>()
    val errorEvent = MutableLiveData<Unit>()
    val uploadStatus = MutableLiveData<UploadItemsStatus>()

    /** Fires when a screen asks to pick a file (the bus event above; the contact files screen reads it as pickerOpenEvents). */
    fun pickFileEvents(): LiveData<Unit> = errorEvent

    private val uploadDisposables = CompositeDisposable()
    private val statusDisposables = CompositeDisposable()

    /**
     * Listens for ObjectHolder bus events while the presenter lives; each event ends in
     * onUploadFinished.
     */
    init {
        EventBus.newInstance()
            .observeEvents(ObjectHolder::class.java)
            .subscribeObservableLogged { onUploadFinished(it) }
            .addDisposable()
    }

    private fun toUploadItem(fileUploadStatusDTO: FileUploadStatusDTO) =
        FileUploadItem(fileUploadStatusDTO.itemUuid, UploadStatus.fromValue(fileUploadStatusDTO.status))

    private fun onUploadFinished(fileUploadedResult: ObjectHolder) {
        errorEvent.value = Unit
    }

    private fun onUploadError(e: Throwable) {
        logError(e)
        context.showToastResource(R.string.file_upload_error)
        uploadDisposables.clear()
    }

    private fun onFilesUploaded(contactUuid: String, uploadFiles: List<Resource<FileModel>>) {
        val successFiles = uploadFiles.filterIsInstance<Resource.Success<FileModel>>()
        val errorFiles = uploadFiles.filterIsInstance<Resource.Error<FileModel>>()
        // A size-limit failure takes precedence: when one is present, no generic error toast
        // appears even if other files failed for other reasons.
        val isSizeError = errorFiles.any { it.error is FileUseCase.FileSizeTooLargeError }
        if (isSizeError) {
            successEvent.value = Unit
        }

        if (!isSizeError && errorFiles.isNotEmpty()) {
            context.showToastResource(R.string.file_upload_error)
        }

        // Only successful uploads are tracked, and tracking still starts when the list is empty.
        val uploadedSuccessFileUuids = successFiles.map { it.data.uuid }
        trackUploadStatus(uploadedSuccessFileUuids, contactUuid)
    }

    private fun <T : Disposable> T.addDisposable(): T {
        disposables.add(this)
        return this
    }

    override fun uploadFiles(filesPicked: List<MediaItem2>, contactUuid: String) {
        uploadDisposables.clear()
        val fileUris = filesPicked.map { it.uri }

        val disposable = fileUseCase.uploadFiles(contactUuid, fileUris)
            .handleSingle()
            .subscribeSingleLogged(
                onError = { onUploadError(it) },
                onSuccess = { onFilesUploaded(contactUuid, it) }
            )
        disposable.addDisposable()
    }

    override fun uploadFile(filePicked: MediaItem2, contactUuid: String) {
        uploadFiles(listOf(filePicked), contactUuid)
    }

    private class UploadStatusMapper(
        private val contactUuid: String,
        private val uuids: List<String>,
    ) : RxFunction<List<FileUploadItem>, UploadItemsStatus> {

        fun mapToUploadProgress(uploadStatuses: List<FileUploadItem>): UploadItemsStatus {
            // Each count comes from the status's own predicate. For example, statuses uploading,
            // failed and completed give 1, 1 and 1, with allFinished false because one is still
            // uploading.
            val uploadingCount = uploadStatuses.count { it.status.isUploading() }
            val failedCopyCount = uploadStatuses.count { it.status.isFailed() }
            val copiedCount = uploadStatuses.count { it.status.isCompleted() }
            val allFinished = uploadStatuses.none { it.status.isUploading() }
            return UploadItemsStatus(contactUuid, uuids, uploadingCount, failedCopyCount, copiedCount, allFinished)
        }

        override fun apply(uploadStatuses: List<FileUploadItem>): UploadItemsStatus {
            return mapToUploadProgress(uploadStatuses)
        }
    }

    private object UnfinishedProgressFilter : Predicate<UploadItemsStatus> {
        override fun test(item: UploadItemsStatus): Boolean = !item.isAllFinished
    }

    private object UploadStatusLogger : Consumer<UploadItemsStatus> {
        fun logProgress(progress: UploadItemsStatus) {
            AppLogger.log("Upload", progress.toString())
        }

        override fun accept(progress: UploadItemsStatus) = logProgress(progress)
    }

    fun trackUploadStatus(uuids: List<String>, contactUuid: String) {
        // Only one batch is tracked at a time: a new call disposes the previous status stream
        // before subscribing.
        statusDisposables.clear()

        val statusMapper = UploadStatusMapper(contactUuid, uuids)
        val disposable = fileUploadStatusDao.observeFileUploadStatuses(uuids)
            .distinctUntilChanged()
            .mapObservableList { toUploadItem(it) }
            .map(statusMapper)
            .startWithItem(UploadItemsStatus(contactUuid, uuids, uuids.size, 0, 0, false))
            .debounce(300, TimeUnit.MILLISECONDS)
            .doOnNext(UploadStatusLogger)
            .distinctUntilChanged()
            .observeOnMain()
            .doOnNext { uploadStatus.value = it }
            .takeWhile(UnfinishedProgressFilter)
            .onErrorResumeWith(Observable.empty())
            .subscribe()
        // Added to both sets: statusDisposables lets the next call cancel it, and disposables lets
        // dispose() cancel it.
        disposable.addTo(statusDisposables).addDisposable()
    }

    fun dispose() {
        disposables.clear()
    }
}
