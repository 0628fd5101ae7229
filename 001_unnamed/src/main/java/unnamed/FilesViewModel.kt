package unnamed

import android.content.Context
import androidx.lifecycle.MutableLiveData

class FilesViewModel(
    private val context: Context,
    private val deleteFileUseCase: DeleteFileUseCase,
    private val setDownloadStatusUseCase: DownloadStatusUseCase,
    private val contactInfoUseCase: ContactInfoUseCase,
    private val retryUploadUseCase: FileSyncService,
    private val fileSelectedDelegate: FilePreviewController,
    private val fileItemMapper: ContactItemMapper4
) : BaseViewModel(), FileManager {
    private val files = MutableLiveData<List<SearchFileItem>>()
    var view: EventMarker? = null
        private set

    init {
        // Only contacts with at least one file are listed. The first() call below depends on the
        // isNotEmpty filter.
        addToCompositeDisposable(
            contactInfoUseCase.observeContacts()
                .filterList { it.files.isNotEmpty() }
                .d1 { setDownloadStatusUseCase.deferContactStatuses(it) }
                .mapObservableList { fileItemMapper.mapToItem(it) { toMediaType(context, it.files.first()) } }
                .y0 { it.markLastItem() }
                .subscribeLogged { observeFiles().value = it }
        )
    }

    override fun open(file: Attachment) {
        fileSelectedDelegate.openFile(file)
    }

    override fun share(file: Attachment) {
        // Files that are not uploadable are ignored with no feedback.
        file.takeIf { it.isUploadable }?.let {
            addToCompositeDisposable(retryUploadUseCase.syncFile(it.uuid).handle().subscribeLogged { })
        }
    }

    override fun delete(file: Attachment, withConfirmation: Boolean) {
        // With confirmation, deletion runs only when the dialog returns true. If no view is set,
        // nothing is deleted.
        if (withConfirmation) view?.showConfirmDelete {
            if (!it) return@showConfirmDelete
            addToCompositeDisposable(
                deleteFileUseCase.deleteFile(file = file)
                    .handle()
                    .subscribeLogged(::showDeleteSuccess)
            )
        }
        else {
            addToCompositeDisposable(
                deleteFileUseCase.deleteFile(file = file)
                    .handle()
                    .subscribeLogged(::showDeleteSuccess)
            )
        }
    }

    override fun observeFiles(): MutableLiveData<List<SearchFileItem>> {
        return files
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base class clears its own subscriptions.
        fileSelectedDelegate.disposeAll()
    }

    override fun setFileListener(view: EventMarker?) {
        // The delegate gets the same listener, so a null view detaches both.
        fileSelectedDelegate.setListener(view)
        this.view = view
    }

    private fun showDeleteSuccess() {
        context.showToast(com.tormetia.leader.R.string.done)
    }

    /**
     * Every item but the last shows a divider. Three items give true, true, false. An empty list
     * stays empty.
     */
    fun List<SearchFileItem>.markLastItem(): List<SearchFileItem> = mapIndexed { index, fileItem ->
        fileItem.copy(isDividerVisible = index != lastIndex)
    }
}
