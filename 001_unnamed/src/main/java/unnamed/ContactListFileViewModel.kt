package unnamed

import androidx.lifecycle.LiveData

/** A contact's files panel (ContactListFileFragment). */
interface ContactListFileViewModel {
    fun filesState(): LiveData<State>
    fun renameFileRequests(): LiveData<Attachment>
    fun fileSizeLimitReached(): LiveData<Unit>
    fun storageLimitReached(): LiveData<Unit>
    fun uploadStatus(): LiveData<UploadItemsStatus>

    fun refreshFiles()
    fun toggleSeeAll()
    fun renameFile(file: Attachment, title: String)

    /** The uuid of the contact that picked files are attached to. */
    fun filePickerTarget(): String
    fun setNavigation(navigation: FileNavigator?)

    /** The files shown, their total count and whether the list can be expanded. */
    data class State(val files: List<Attachment>, val count: Int, val mode: Mode)

    enum class Mode { SEE_MORE, SEE_LESS, DISABLED }
}
