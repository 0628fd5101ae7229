/*
 * Handles delete and share requests for selected contact files on top of ContactFilesViewModel.
 * Deletion asks for confirmation, deletes the selected attachments by uuid, then shows a toast and
 * sets the active flag to false. Sharing builds a share intent straight away when every selected
 * attachment has a resolvable URI. Otherwise it downloads the rest, shows progress, merges the
 * results back in reversed selection order and then builds the intent. The loading LiveData
 * returned by observeActive is set to false once an intent is ready, and each subscription is
 * added to the composite disposable.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

class SharedFilesViewModel(
    private val context: Context,
    contactLinkChanges: ContactLinkChanges,
    fileUseCase: FileRepository2,
    private val getShareFileUseCase: ShareIntentBuilder,
    getOpenWithUseCase: OpenWithUseCase,
    cancelUploadUseCase: FileRemover,
    private val deleteFileUseCase: DeleteFileUseCase,
    retryUploadUseCase: FileSyncService,
    observeContactFilesUseCase: ContactSourceRepository,
    filePickerViewModelDelegate: FileUploadPresenter,
    fileSelectedDelegate: FilePreviewController,
    private val analyticsTracker: EventTracker2
) : ContactFilesViewModel(
    context,
    contactLinkChanges,
    fileUseCase,
    getShareFileUseCase,
    getOpenWithUseCase,
    cancelUploadUseCase,
    deleteFileUseCase,
    retryUploadUseCase,
    observeContactFilesUseCase,
    filePickerViewModelDelegate,
    fileSelectedDelegate,
    analyticsTracker
),
    ActiveStateSource,
    FileViewModel,
    SelectionListener {

    override fun getContext(): Context {
        return this.context
    }

    override fun onDeleteRequested(selectedItems: List<SelectableItem>) {
        // An empty selection shows no dialog and does nothing.
        if (selectedItems.isNotEmpty()) {
            view?.showConfirmDelete(selectedItems.size) { approvedDelete ->
                if (approvedDelete) {
                    // Items that are not Attachment are dropped, and the uuids are passed in
                    // reverse selection order.
                    val uuids = selectedItems.filterIsInstance<Attachment>().map(Attachment::uuid).reversed()
                    deleteFileUseCase
                        .deleteFiles(uuids)
                        .handleCompletable()
                        .subscribeCompletableComplete {
                            getContext().showToastResource(com.tormetia.leader.R.string.done)
                            observeActive().value = false
                        }
                        .also(::addToCompositeDisposable)
                }
            }
        }
    }

    override fun onShareRequested(selectedItems: List<SelectableItem>) {
        val selectedFiles = selectedItems
            .filterIsInstance<Attachment>()
            .takeIf(List<Attachment>::isNotEmpty)
            ?: return

        val hasNullUris = selectedFiles.any { !it.hasResolvableUri() }

        if (hasNullUris) {
            // Files without a resolvable URI are downloaded first and then shared together with the others.
            val descPositionMap = selectedFiles.map { it.uuid }.reversed()
                .mapIndexed { index, uuid -> uuid to index }.toMap()
            // descPositionMap gives each uuid its index in the reversed selection, so for a
            // selection a, b, c it is c→0, b→1, a→2, and sorting by it yields c, b, a.
            val uriFiles = selectedFiles.filter(Attachment::hasResolvableUri)
            val nullUriFiles = selectedFiles.filter { !it.hasResolvableUri() }
            // A mutable set that starts with the files that need no download and grows as
            // downloads start, so its size is the progress count shown to the view.
            val uriFileUuids = uriFiles.mapTo(HashSet(), Attachment::uuid)
            // In the use callback, its first list is appended to uriFiles to form allFiles. The
            // resolved URIs of uriFiles, followed by its second list, are turned into string keys
            // and paired with allFiles by index, and any file past the end of the key list is left
            // without a key. After sorting, sortedFileKeys keeps the sorted order and skips
            // keyless files.
            val uploadConsumer =
                fileSelectedDelegate.downloadFiles(
                    files = nullUriFiles,
                    onNext = { progress ->
                        progress.markStart(uriFileUuids, selectedFiles)
                    },
                    onError = {
                        view?.onCancelled()
                    },
                    onSuccess = {
                        view?.onCancelled()
                    },
                    use = { contacts, chats ->
                        analyticsTracker.trackEvent("Share_file")
                        val allFiles = uriFiles + contacts
                        val filesWithKey = uriFiles.map { file ->
                            resolveUpdatedUri(file, null)
                        } + chats

                        val keys = filesWithKey.map { it.toString() }
                        val fileKeyMap = allFiles
                            .mapIndexed { index, file -> file.uuid to keys.getOrNull(index) }
                            .filter { it.second != null }
                            .associate { it.first to it.second!! }

                        val sortedFiles =
                            allFiles.sortedWith(UuidOrderComparator(descPositionMap))
                        val sortedFileKeys = sortedFiles.mapNotNull { file -> fileKeyMap[file.uuid] }

                        getShareFileUseCase.shareEntries(
                            files = sortedFiles,
                            updatedUris = sortedFileKeys
                        )
                            .subscribeSingleLogged { intent ->
                                observeActive().value = false
                                view?.onFileIntentReady(intent)
                            }
                            .also(::addToCompositeDisposable)
                    }
                )

            // Cancelling the progress dialog clears uploadConsumer, which ends the pending
            // downloads and share.
            view?.showDownloadingProgress(selectedFiles.size) { uploadConsumer.clear() }
            // Counted progress is shown only for more than one file and starts at the number that
            // need no download.
            if (selectedFiles.size > 1)
                view?.onUploadProgress(uriFiles.size, selectedFiles.size)
        } else {
            // Every selected file has a resolvable URI here, so no download step is needed.
            analyticsTracker.trackEvent("Share_file")
            getShareFileUseCase
                .shareEntries(files = selectedFiles)
                .subscribeSingleLogged { intent ->
                    observeActive().value = false
                    view?.onFileIntentReady(intent)
                }
                .also(::addToCompositeDisposable)
        }
    }

    private fun FileDownloadManager.FileDownload.markStart(
        uriFileUuids: HashSet<String>,
        allFiles: List<Attachment>
    ) {
        // The set and view are updated on the main looper. Because it is a set, adding the same
        // uuid twice does not raise the count.
        Handler(Looper.getMainLooper()).post {
            uriFileUuids.add(uuid)
            view?.onUploadProgress(uriFileUuids.size, allFiles.size)
        }
    }

    class UuidOrderComparator(private val idDescPositionMap: Map<String, Int>) :
        Comparator<Attachment> {
        override fun compare(lhs: Attachment, rhs: Attachment): Int {
            // A uuid missing from the map counts as position 0, so it ties with the first entry.
            val indexA = idDescPositionMap[lhs.uuid] ?: 0
            val indexB = idDescPositionMap[rhs.uuid] ?: 0
            return compareValues(indexA, indexB)
        }
    }

    /**
     * Backing state for observeActive. It has no value until something assigns one.
     */
    private val loading = MutableLiveData<Boolean>()

    override fun observeActive(): MutableLiveData<Boolean> = loading

    override fun isExpanded(): Boolean = true
}
