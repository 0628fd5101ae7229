package unnamed

import androidx.lifecycle.LiveData

/**
 * The upload-issues screen's view model: the files whose upload needs attention, and the listener
 * its file actions report to (set while the screen is resumed, null otherwise).
 */
interface FileIssueViewModel {
    val files: LiveData<List<Any>>

    fun setFileListener(listener: FileEventListener?)
}
