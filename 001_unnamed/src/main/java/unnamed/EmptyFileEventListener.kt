/*
 * Implements every FileEventListener callback as a method that does nothing, including the ones
 * that already have default bodies, and leaves navigateBack at its default. It can be passed
 * wherever a listener is required but no reaction is wanted.
 */
package unnamed

import android.content.Intent

class EmptyFileEventListener : FileEventListener {
    /**
     * The confirmed callback is never called, so a caller waiting for a delete confirmation
     * receives no answer.
     */
    override fun showConfirmDelete(size: Int, confirmed: (Boolean) -> Unit) {
    }

    override fun onFileIntentReady(intent: Intent) {

    }

    override fun onShareIntentReady(intent: Intent) {

    }

    override fun onUploadProgress(ready: Int, total: Int) {

    }

    override fun onFileDownloaded(
        fileUuid: String,
        url: String,
        fileName: String?,
        mimeType: String?
    ) {

    }

    override fun onSyncStarted() {

    }

    override fun onContactLinked(contactLink: ContactLink) {

    }

    override fun onFileUploaded(fileUuid: String, url: String, fileName: String?) {

    }

    override fun onFileReady(file: Attachment, url: String) {

    }

    override fun onCancelled() {

    }

    override fun onFileWithPreview(file: Attachment, url: String, metaPictureUrl: String?) {

    }

    /**
     * onCancel is never called here either.
     */
    override fun showDownloadingProgress(count: Int, onCancel: () -> Unit) {
    }

    override fun onFileSaved(file: Attachment, url: String) {

    }
}
