/*
 * Turns file events into screens by starting viewer, player, list or share activities, and shows a
 * toast when no app can handle a share intent. It keeps at most one progress dialog in a shared
 * field: showDownloadingProgress replaces it, onUploadProgress writes a count into it, and
 * onCancelled dismisses and clears it. onFileSaved picks a viewer by checking the attachment's
 * type in a fixed order. Most starts go through the fragment and call requireContext, so the
 * fragment must be attached.
 */
package unnamed

import ai.sync.calls.file.feature.issues.FilesIssuesActivity
import ai.sync.calls.file.feature.list.FileListActivity
import ai.sync.calls.file.feature.viewer.docx.DocxViewerActivity
import ai.sync.calls.file.feature.viewer.image.ImageViewerActivity
import ai.sync.calls.file.feature.viewer.media.PlayerActivity
import ai.sync.calls.file.feature.viewer.opendoc.OpenDocViewerActivity
import ai.sync.calls.file.feature.viewer.rtf.RtfViewerActivity
import ai.sync.calls.file.feature.viewer.text.TextViewerActivity
import ai.sync.calls.logging.AppLogger
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.artifex.mupdf.viewer.DocumentActivity
import com.tormetia.leader.R
import com.rabtman.acgmusic.ui.activity.AudioPlayerActivity

class FileNavigator(
    private val activity: FragmentActivity, private val fragment: Fragment
) : FileEventListener {

    private var dialog: Dialog? = null

    /**
     * Any exception while starting the intent is reported to the logger and swallowed, so the
     * caller sees no exception and no toast is shown.
     */
    override fun onFileIntentReady(intent: Intent) {
        try {
            if (intent.isIntentResolvable(activity)) {
                activity.startActivity(intent)
            } else {
                activity.showToastResource(R.string.price_proposal_couldnt_send_pdf)
            }
        } catch (e: Exception) {
            AppLogger.report("Share", "Unable to send")
        }
    }

    override fun onFileDownloaded(
        fileUuid: String, url: String, fileName: String?, mimeType: String?
    ) {
        fragment.startActivity(
            ImageViewerActivity.createIntent(fragment.requireContext(), fileUuid, url, fileName, mimeType)
        )
    }

    override fun onShareIntentReady(intent: Intent) {
        try {
            if (intent.isIntentResolvable(activity)) {
                activity.startActivity(intent)
            } else {
                activity.showToastResource(R.string.zui_unable_open_file)
            }
        } catch (e: Exception) {
            AppLogger.report("OpenWith", "Unable to send")
        }
    }

    /**
     * Does nothing when no progress dialog exists. For example, ready 3 and total 10 makes the
     * dialog's count view visible and shows "3 / 10".
     */
    override fun onUploadProgress(ready: Int, total: Int) {
        dialog?.also {
            val countTextView = it.findViewById<TextView>(R.id.count)
            countTextView?.apply {
                visibility = View.VISIBLE
                text = "$ready / $total"
            }
        }
    }

    /**
     * Goes through the dispatcher, so registered back callbacks run before the default back
     * behaviour.
     */
    override fun navigateBack() = activity.onBackPressedDispatcher.onBackPressed()

    override fun onSyncStarted() {
        fragment.startActivity(FilesIssuesActivity.createIntent(fragment.requireContext()))
    }

    override fun onContactLinked(contactLink: ContactLink) {
        fragment.startActivity(
            FileListActivity.createIntent(
                fragment.requireContext(), FileListArgs(
                    contactLink.contactUuid, contactLink.contactWorkspaceId
                )
            )
        )
    }

    override fun onFileUploaded(fileUuid: String, url: String, fileName: String?) {
        fragment.startActivity(
            PlayerActivity.newIntent(
                fragment.requireContext(), url, fileName
            )
        )
    }

    override fun onFileReady(file: Attachment, url: String) {
        // NEW_DOCUMENT combined with MULTIPLE_TASK opens each document as its own task instead of
        // reusing an existing one.
        val flags = (Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

        fragment.startActivity(
            Intent(
                fragment.requireContext(), DocumentActivity::class.java
            ).apply {
                addFlags(flags)
                action = Intent.ACTION_VIEW
                // When the attachment has no mime type, PDF is assumed.
                setDataAndType(
                    url.toUri(), file.mimeType ?: "application/pdf"
                )
            })
    }

    /**
     * Clearing the field makes later onUploadProgress calls skip their update until a new dialog
     * is shown.
     */
    override fun onCancelled() {
        dialog?.dismiss()
        dialog = null
    }

    override fun onFileWithPreview(file: Attachment, url: String, metaPictureUrl: String?) {
        // The format falls back to an empty string when the attachment has no extension.
        val audioTrack = AudioTrack(
            uuid = file.uuid,
            title = file.title,
            url = url,
            format = file.extension.orEmpty(),
            metaPicture = PictureMeta(metaPictureUrl)
        )
        fragment.startActivity(
            AudioPlayerActivity.newIntent(fragment.requireContext(), audioTrack, url)
        )
    }

    override fun showDownloadingProgress(count: Int, onCancel: () -> Unit) {
        // The old dialog is dismissed before the field is overwritten, so a replaced dialog is not
        // left on screen.
        dialog?.dismiss()
        dialog = PreparingDialogFactory.createPreparingDialog(
            fragment.requireContext(), count, onCancel
        )
    }

    override fun onFileSaved(file: Attachment, url: String) {
        // A file that passes several checks takes the first matching branch. PDFs and spreadsheets
        // both go to the document viewer, and anything unmatched gets a generic open intent.
        when {
            file.isRtf() -> openRtf(file.uuid, url, file.title)
            file.isPdf() || file.isSpreadsheet() -> onFileReady(file, url)
            file.isText() -> openText(file, url, file.title)
            file.isOpenDocument() -> openOpenDoc(file.uuid, url, file.title)
            file.isDocx() -> openDocx(file.uuid, url, file.title)
            else -> AndroidUtils.startActivitySafely(
                fragment.requireActivity(), buildOpenIntent(fragment.requireContext(), file, url)
            )
        }
    }

    /**
     * Forwards the item count and the callback unchanged.
     */
    override fun showConfirmDelete(size: Int, confirmed: (Boolean) -> Unit) {
        DeleteConfirmationDialog.showDeleteConfirmation(
            context = fragment.requireContext(), size = size, confirmed = confirmed
        )
    }

    /**
     * Each open helper only builds its viewer's intent from the given values and starts it from
     * the fragment; openText also passes the attachment's mime type.
     */
    fun openText(file: Attachment, url: String, fileName: String?) {
        fragment.startActivity(
            TextViewerActivity.createIntent(
                fragment.requireContext(), url, fileName, file.mimeType
            )
        )
    }

    fun openRtf(fileUuid: String, url: String, fileName: String?) {
        fragment.startActivity(
            RtfViewerActivity.newIntent(
                fragment.requireContext(), fileUuid, url, fileName
            )
        )
    }

    fun openOpenDoc(fileUuid: String, url: String, fileName: String?) {
        fragment.startActivity(
            OpenDocViewerActivity.newIntent(fragment.requireContext(), fileUuid, url, fileName)
        )
    }

    fun openDocx(fileUuid: String, url: String, fileName: String?) {
        fragment.startActivity(
            DocxViewerActivity.createIntent(fragment.requireContext(), fileUuid, url, fileName)
        )
    }
}
