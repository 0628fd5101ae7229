/*
 * Lists the contacts whose file upload has not completed as file items, and lets the screen open,
 * retry or delete those files. In init, a chain of Rx steps reacts to every contact list: it
 * filters the contacts, switches to their status stream, maps each contact to an item with the
 * media type of its first file, and sets the divider flags. The result is pushed into the files
 * LiveData. Deletion can go through a confirmation dialog on the attached view and then shows a
 * toast.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData

class FilesViewModel(
    private val context: Context,
    private val deleteFileUseCase: DeleteFileUseCase,
    private val setDownloadStatusUseCase: FileStatusAssembler,
    private val contactInfoUseCase: ContactInfoUseCase,
    private val retryUploadUseCase: FileSyncService,
    private val fileSelectedDelegate: FilePreviewController,
    private val fileItemMapper: ContactItemMapper4
) : BaseViewModel(), FileManager {
    /**
     * Written only by the init subscription through observeFiles(), which returns this same
     * instance.
     */
    override val files = MutableLiveData<List<SearchFileItem>>()
    /**
     * Set only through setFileListener; while it is null, a delete that asks for confirmation does
     * nothing at all.
     */
    var view: EventMarker? = null
        private set

    init {
        // Only contacts with a file whose upload has not completed (failed, or retried and under
        // way) are listed; each contact here holds one file. The first() call below depends on it.
        addToCompositeDisposable(
            contactInfoUseCase.observeContacts()
                .filterObservableList { contact -> contact.files.any { it.uploadStatus?.isCompleted() == false } }
                .switchMap { setDownloadStatusUseCase.deferContactStatuses(it) }
                .mapObservableList { fileItemMapper.mapToItem(it) { getFileMediaType(context, it.files.first()) } }
                .map { it.markLastItem() }
                .subscribeObservableLogged { observeFiles().value = it }
        )
    }

    override fun open(file: Attachment) {
        fileSelectedDelegate.openFile(file)
    }

    /**
     * Despite the name, this retries the upload of the file's uuid through the sync service.
     */
    override fun share(file: Attachment) {
        // Files whose upload did not fail are ignored with no feedback.
        file.takeIf { it.isUploadFailed }?.let {
            addToCompositeDisposable(retryUploadUseCase.syncFile(it.uuid).handleCompletable().subscribeCompletableComplete { })
        }
    }

    override fun delete(file: Attachment, withConfirmation: Boolean) {
        // The delete runs only inside the dialog callback, and only when the user answers true.
        if (withConfirmation) view?.showConfirmDelete {
            if (!it) return@showConfirmDelete
            addToCompositeDisposable(
                deleteFileUseCase.deleteFile(file = file)
                    .handleCompletable()
                    .subscribeCompletableComplete(::showDeleteSuccess)
            )
        }
        else {
            addToCompositeDisposable(
                deleteFileUseCase.deleteFile(file = file)
                    .handleCompletable()
                    .subscribeCompletableComplete(::showDeleteSuccess)
            )
        }
    }

    fun observeFiles(): MutableLiveData<List<SearchFileItem>> {
        return files
    }

    override fun onCleared() {
        super.onCleared()
        // The preview delegate keeps its own subscriptions, which the base class's composite does
        // not cover, so they are released here as well.
        fileSelectedDelegate.disposeAll()
    }

    override fun setFileListener(view: EventMarker?) {
        fileSelectedDelegate.setListener(view)
        this.view = view
    }

    private fun showDeleteSuccess() {
        context.showToastResource(com.tormetia.leader.R.string.done)
    }

    /**
     * Only the last item hides its divider: with three items, indices 0 and 1 get true and index 2
     * gets false. An empty list stays empty.
     */
    fun List<SearchFileItem>.markLastItem(): List<SearchFileItem> = mapIndexed { index, fileItem ->
        fileItem.copy(isDividerVisible = index != lastIndex)
    }
}
