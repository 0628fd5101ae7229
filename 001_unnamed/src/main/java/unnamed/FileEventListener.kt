/*
 * Callback contract through which file operations report progress and results. It covers
 * downloads, uploads, deletions that need confirmation, share or open intents, and contact
 * linking.
 */
package unnamed

import android.content.Intent

interface FileEventListener  {
    /**
     * count defaults to 1; onCancel is handed to the listener so that its progress UI can trigger
     * the cancel.
     */
    fun showDownloadingProgress(count: Int = 1, onCancel: () -> Unit)
    /**
     * size defaults to 1; the listener reports the user's choice back through confirmed.
     */
    fun showConfirmDelete(size: Int = 1, confirmed: (Boolean) -> Unit)
    fun onContactLinked(contactLink: ContactLink)
    fun onFileSaved(file: Attachment, url: String)
    fun onFileReady(file: Attachment, url: String)
    fun onCancelled()
    fun onFileUploaded(fileUuid: String, url: String, fileName: String?)
    fun onFileWithPreview(file: Attachment, url: String, metaPictureUrl: String?)
    fun onUploadProgress(ready: Int, total: Int)
    fun onSyncStarted()
    /**
     * These four have empty default bodies, so implementers may skip them. The rest must be
     * implemented.
     */
    fun onFileDownloaded(fileUuid: String, url: String, fileName: String?, mimeType: String?) {}
    fun onFileIntentReady(intent: Intent) {}
    fun onShareIntentReady(intent: Intent) {}
    fun navigateBack() {}
}
