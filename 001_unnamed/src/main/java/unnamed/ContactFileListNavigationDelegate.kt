/*
 * Implements FileEventListener by forwarding every callback, with unchanged arguments and return
 * value, to the wrapped navigation listener, and also marks itself as a ContactMarker. It holds no
 * state and adds no logic, so any change in behavior belongs in the wrapped listener or in a new
 * override here.
 */
package unnamed

import android.content.Intent

class ContactFileListNavigationDelegate(private val navigation: FileEventListener) : ContactMarker,
        FileEventListener {

    override fun onFileIntentReady(intent: Intent) {
        navigation.onFileIntentReady(intent)
    }

    override fun onFileDownloaded(
        fileUuid: String,
        url: String,
        fileName: String?,
        mimeType: String?
    ) = navigation.onFileDownloaded(fileUuid, url, fileName, mimeType)

    override fun onShareIntentReady(intent: Intent) {
        navigation.onShareIntentReady(intent)
    }

    override fun navigateBack() = navigation.navigateBack()

    override fun onUploadProgress(ready: Int, total: Int) =
        navigation.onUploadProgress(ready, total)

    override fun onSyncStarted() = navigation.onSyncStarted()

    override fun onContactLinked(contactLink: ContactLink) =
        navigation.onContactLinked(contactLink)

    override fun onFileUploaded(fileUuid: String, url: String, fileName: String?) =
        navigation.onFileUploaded(fileUuid, url, fileName)

    override fun onFileReady(file: Attachment, url: String) {
        navigation.onFileReady(file, url)
    }

    override fun onCancelled() {
        navigation.onCancelled()
    }

    override fun onFileWithPreview(file: Attachment, url: String, metaPictureUrl: String?) {
        navigation.onFileWithPreview(file, url, metaPictureUrl)
    }

    /**
     * The onCancel callback is handed over as is, so the wrapped listener decides when
     * cancellation runs.
     */
    override fun showDownloadingProgress(count: Int, onCancel: () -> Unit) =
        navigation.showDownloadingProgress(count, onCancel)

    override fun onFileSaved(file: Attachment, url: String) =
        navigation.onFileSaved(file, url)

    /**
     * Likewise, the wrapped listener must call confirmed with the user's choice; this class never
     * calls it.
     */
    override fun showConfirmDelete(size: Int, confirmed: (Boolean) -> Unit) =
        navigation.showConfirmDelete(size, confirmed)

}
