package unnamed

import androidx.lifecycle.LiveData

/**
 * The file list of a contact as its screens drive it: the files shown, picking and uploading, and
 * the actions on one file.
 */
interface FileViewModel : FileUploader2, ActiveStateListener {

    /** The files shown (at most a few while collapsed), how many there are, and the toggle state. */
    data class UiState(
        val files: List<Attachment>,
        val total: Int,
        val expandMode: ExpandMode,
    )

    enum class ExpandMode {
        DISABLED,
        SEE_MORE,
        SEE_LESS,
    }

    val pickerDismissEvents: LiveData<Unit>
    val pickerOpenEvents: LiveData<Unit>
    val pickerMessages: LiveData<FileUploadItemsStatus>

    fun getUiState(): LiveData<UiState>
    fun getSelectedFileLiveData(): LiveData<Attachment>
    fun getContactLinkText(): String
    fun attachView(view: FileEventListener?)
    fun onBackPressed()
    fun onFilePicked(filePicked: DocumentItem, contactUuid: String)
    fun onFilesPicked(filesPicked: List<DocumentItem>, contactUuid: String)
    fun selectFile(item: Attachment)
    fun onFileClicked(file: Attachment)
    fun shareFile(item: Attachment)
    fun openWith(item: Attachment)
    fun deleteFileOnRequest(item: Attachment, withConfirmation: Boolean)
    fun renameFile(item: Attachment, title: String)
    fun retryUpload(item: Attachment)
    fun cancelUpload(file: Attachment)
    fun showContactLinkDetails()
    override fun setActive(isActive: Boolean)
}
