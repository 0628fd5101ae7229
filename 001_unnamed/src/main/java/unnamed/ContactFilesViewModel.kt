/*
 * Backs a contact's file list. It follows the current contact through contactLinkChanges and
 * subscribes to that contact's attachments, then publishes them as a UiState trimmed to two items
 * unless expanded, and the files card reads the same data as a State. Share, open with, rename,
 * delete, retry and cancel each start an Rx call whose subscription is passed to
 * addToCompositeDisposable. Results reach the attached FileEventListener through null-safe calls,
 * so anything that arrives before attachView is dropped. Picking and upload status come from the
 * delegated FileUploadPresenter, and opening and downloading come from FilePreviewController.
 * onCleared tells both delegates to release their work.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.tormetia.leader.R
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

open class ContactFilesViewModel(
    private val context: Context,
    private val contactLinkChanges: ContactLinkChanges,
    private val fileUseCase: FileRepository2,
    private val shareFileUseCase: ShareIntentBuilder,
    private val openWithUseCase: OpenWithUseCase,
    private val cancelUploadUseCase: FileRemover,
    private val deleteFileUseCase: DeleteFileUseCase,
    private val retryUploadUseCase: FileSyncService,
    private val observeContactFilesUseCase: ContactSourceRepository,
    private val filePickerDelegate: FileUploadPresenter,
    protected val fileSelectedDelegate: FilePreviewController,
    private val analyticsTracker: EventTracker2
) : BaseViewModel(), FileViewModel, ContactListFileViewModel, FileUploader2 by filePickerDelegate {

    /**
     * Set by attachView or setNavigation and null until then; every callback reaches the view
     * through ?.
     */
    protected var view: FileEventListener? = null
    /**
     * Whether the full list is shown. It is flipped only by toggleSeeAll and read through
     * isExpanded.
     */
    private var expanded: Boolean = false
    private val uiState = MutableLiveData<FileViewModel.UiState>()
    private val selectedFile = MutableLiveData<Attachment>()
    /**
     * The collapsed list length; lists of this size or smaller never offer expansion.
     */
    private val maxVisibleCount = 2
    /**
     * Holds only the current contact-files subscription, so observeContactFiles can end it before
     * subscribing again.
     */
    private val disposables = CompositeDisposable()

    /**
     * This block runs after the property initializers above it, so uiState, maxVisibleCount and
     * disposables already exist when the first subscription starts. Moving it above them would use
     * fields that are not yet set.
     */
    init {
        observeContactFiles()
    }

    /**
     * Picker events and upload status are read straight from the upload delegate's LiveData.
     */
    override val pickerDismissEvents: LiveData<Unit> get() = filePickerDelegate.successEvent
    override val pickerOpenEvents: LiveData<Unit> get() = filePickerDelegate.errorEvent
    override val pickerMessages: LiveData<FileUploadItemsStatus> get() = filePickerDelegate.uploadStatus
    override fun getUiState(): MutableLiveData<FileViewModel.UiState> = uiState
    override fun getSelectedFileLiveData(): MutableLiveData<Attachment> = selectedFile
    override fun getContactLinkText(): String = contactLinkChanges.getCurrentContactUuid()

    // The contact page's files card (ContactListFileFragment) reads the same state under its own names.
    override fun filesState(): LiveData<ContactListFileViewModel.State> =
        uiState.map { ContactListFileViewModel.State(it.files, it.total, ContactListFileViewModel.Mode.valueOf(it.expandMode.name)) }
    /**
     * Rename requests from the card use the same LiveData that selectFile sets.
     */
    override fun renameFileRequests(): LiveData<Attachment> = selectedFile
    override fun fileSizeLimitReached(): LiveData<Unit> = pickerDismissEvents
    override fun storageLimitReached(): LiveData<Unit> = pickerOpenEvents
    override fun uploadStatus(): LiveData<UploadItemsStatus> = pickerMessages
    override fun refreshFiles() = observeContactFiles()
    /**
     * The subscription is restarted so that the next list it delivers is trimmed by the new flag;
     * flipping the flag alone does not rebuild uiState.
     */
    override fun toggleSeeAll() { expanded = !expanded; observeContactFiles() }
    override fun filePickerTarget(): String = getContactLinkText()
    override fun setNavigation(navigation: FileNavigator?) = attachView(navigation)

    /**
     * The same listener is handed to fileSelectedDelegate before it is stored here.
     */
    override fun attachView(view: FileEventListener?) {
        fileSelectedDelegate.setListener(view)
        this.view = view
    }

    override fun onBackPressed() {
        view?.navigateBack()
    }

    override fun onFilePicked(filePicked: DocumentItem, contactUuid: String) {
        filePickerDelegate.uploadFile(filePicked, contactUuid)
    }

    override fun onFilesPicked(filesPicked: List<DocumentItem>, contactUuid: String) {
        filePickerDelegate.uploadFiles(filesPicked, contactUuid)
    }

    override fun selectFile(item: Attachment) {
        selectedFile.value = item
    }

    override fun onFileClicked(file: Attachment) {
        fileSelectedDelegate.openFile(file)
    }

    /**
     * A file with a resolvable URI is shared at once. Any other file is downloaded first and then
     * shared from its downloaded URI through shareFileWithUri.
     */
    override fun shareFile(item: Attachment) {
        if (item.hasResolvableUri()) {
            analyticsTracker.trackEvent("Share_file")
            addToCompositeDisposable(
                shareFileUseCase.shareEntry(item).subscribeSingleLogged(onSuccess = {
                    view?.onShareIntentReady(it)
                })
            )
        } else {
            // Both success and error close the progress UI through onCancelled; the share itself
            // happens in the use callback with the downloaded file and URI.
            val progressDisposable = fileSelectedDelegate.downloadFile(item, onError = {
                view?.onCancelled()
            }, onSuccess = {
                view?.onCancelled()
            }, use = { file: Attachment, uri: Uri ->
                shareFileWithUri(file, uri)
            })
            // The progress UI's cancel action clears the download's composite, which disposes the
            // download subscription.
            view?.showDownloadingProgress { disposeComposite(progressDisposable) }
        }
    }

    private fun shareFileWithUri(item: Attachment, uri: Uri) {
        analyticsTracker.trackEvent("Share_file")
        addToCompositeDisposable(
            shareFileUseCase.shareEntry(item, uri.toString()).subscribeSingleLogged(onSuccess = {
                view?.onShareIntentReady(it)
            })
        )
    }

    /**
     * Follows the same pattern as shareFile: it builds the intent directly when the URI resolves,
     * and otherwise downloads the file and then calls openWithUri.
     */
    override fun openWith(item: Attachment) {
        if (item.hasResolvableUri()) {
            analyticsTracker.trackEvent("Open_With")
            addToCompositeDisposable(
                openWithUseCase.buildIntent(item, resolveUpdatedUri(item, null)!!).subscribeSingleLogged(onSuccess = {
                    view?.onFileIntentReady(it)
                })
            )
        } else {
            val progressDisposable = fileSelectedDelegate.downloadFile(item, onError = {
                view?.onCancelled()
            }, onSuccess = {
                view?.onCancelled()
            }, use = { file: Attachment, uri: Uri ->
                openWithUri(file, uri)
            })
            view?.showDownloadingProgress { disposeComposite(progressDisposable) }
        }
    }

    private fun openWithUri(item: Attachment, uri: Uri) {
        analyticsTracker.trackEvent("Open_With")
        addToCompositeDisposable(
            openWithUseCase.buildIntent(item, uri.toString()).subscribeSingleLogged(
                onSuccess = {
                    view?.onFileIntentReady(it)
                })
        )
    }

    /**
     * With confirmation, the delete starts only if the dialog reports true, and a false answer
     * does nothing. Both paths show the same done toast on completion.
     */
    override fun deleteFileOnRequest(item: Attachment, withConfirmation: Boolean) {
        if (withConfirmation) {
            view?.showConfirmDelete {
                if (it) {
                    addToCompositeDisposable(
                        deleteFileUseCase.deleteFile(item)
                            .handleCompletable()
                            .subscribeCompletableComplete {
                                showDeletedToast()
                            }
                    )
                }
            }
        } else {
            addToCompositeDisposable(
                deleteFileUseCase.deleteFile(item)
                    .handleCompletable()
                    .subscribeCompletableComplete {
                        showDeletedToast()
                    }
            )
        }
    }

    override fun renameFile(item: Attachment, title: String) {
        // An unchanged title returns early, so no event is tracked and no request is made.
        if (item.title == title) return
        analyticsTracker.trackEvent("Rename_file")
        addToCompositeDisposable(
            fileUseCase.renameFile(item.uuid, title).handleCompletable().subscribeCompletableComplete {
                showRenamedToast()
            })
    }

    override fun retryUpload(item: Attachment) {
        // Only uploads marked as failed are retried, and completion gives no UI feedback.
        if (!item.isUploadFailed) return
        addToCompositeDisposable(
            retryUploadUseCase.syncFile(item.uuid).handleCompletable().subscribeCompletableComplete {
            })
    }

    override fun cancelUpload(file: Attachment) {
        // Only uploads still in progress are cancelled, by deleting the file's uuid through
        // FileRemover.
        if (!file.isUploading) return
        addToCompositeDisposable(
            cancelUploadUseCase.deleteFile(file.uuid).handleCompletable().subscribeCompletableComplete {
                showUnlinkedToast()
            })
    }

    override fun showContactLinkDetails() {
        // Does nothing when no contact link is present.
        contactLinkChanges.currentLink?.also { view?.onContactLinked(it) }
    }

    /**
     * Besides the base cleanup, both delegates are told to release their own work.
     */
    override fun onCleared() {
        super.onCleared()
        filePickerDelegate.dispose()
        fileSelectedDelegate.disposeAll()
    }

    /**
     * These methods are open so that subclasses can change them, and applyFiles reads isExpanded
     * rather than the field.
     */
    open fun getContext(): Context = context
    open fun isExpanded() = expanded
    override fun setActive(isActive: Boolean) {}

    /**
     * switchMap drops the previous contact's file stream whenever the link changes, so only the
     * current contact's files reach applyFiles.
     */
    private fun observeContactFiles() {
        // Clearing first ends the earlier subscription, so refreshFiles and toggleSeeAll do not
        // leave two streams writing to uiState.
        disposables.clear()
        addToCompositeDisposable(
            contactLinkChanges.changes.switchMap { path -> observeContactFilesUseCase.observeContactCards(path.contactUuid) }
                .subscribeObservableLogged(::applyFiles)
                .addTo(disposables)
        )
    }

    /**
     * With maxVisibleCount at 2, five collapsed files give the first two, total 5 and SEE_MORE.
     * Expanded, they give all five and SEE_LESS. Two or fewer files give DISABLED whatever the
     * flag says.
     */
    private fun applyFiles(files: List<BaseAttachment>) {
        uiState.value = FileViewModel.UiState(
            files = if (isExpanded()) files else files.take(maxVisibleCount),
            total = files.size,
            expandMode = when {
                files.size <= maxVisibleCount -> FileViewModel.ExpandMode.DISABLED
                isExpanded() -> FileViewModel.ExpandMode.SEE_LESS
                else -> FileViewModel.ExpandMode.SEE_MORE
            }
        )
    }

    /**
     * The renamed, unlinked and deleted toasts all show the same done string.
     */
    private fun showRenamedToast() {
        context.showToastResource(R.string.done)
    }

    private fun showUnlinkedToast() {
        context.showToastResource(R.string.done)
    }

    private fun showDeletedToast() {
        context.showToastResource(R.string.done)
    }

    /**
     * clear, unlike dispose, leaves the composite able to accept later additions.
     */
    private fun disposeComposite(compositeDisposable: CompositeDisposable) = compositeDisposable.clear()
}
