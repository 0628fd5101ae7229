package unnamed

import androidx.lifecycle.LiveData

/**
 * Actions on attachments. files exposes the current list as LiveData.
 */
interface FileManager {
    val files: LiveData<List<FileItem>>
    var fileListener: EventMarker

    fun open(file: Attachment)
    fun share(file: Attachment)
    fun delete(file: Attachment, withConfirmation: Boolean)
}
