/*
 * Bottom sheet offering three attachment sources: take photo, select document and select media.
 * Construction inflates the layout, looks up the three text views, labels them from the given
 * titles and wires each to its listener method. Every click reports to the
 * AttachmentSourceListener and then dismisses the sheet.
 */
package unnamed

import android.content.Context
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tormetia.leader.R

class AttachmentDialog(context: Context, titles: List<String>, action: AttachmentSourceListener): BottomSheetDialog(context) {

    /**
     * Nullable because findViewById returns null when the layout lacks the id. Every use goes
     * through ?., so a missing view is skipped.
     */
    private val takePhotoView: TextView?
    private val selectMediaView: TextView?
    private val selectDocumentView: TextView?

    init {
        setContentView(R.layout.attachment_dialog)

        takePhotoView = findViewById(R.id.first)
        selectDocumentView = findViewById(R.id.second)
        selectMediaView = findViewById(R.id.third)

        bindTitles(titles)
        bindActions(action)

        setCancelable(true)
    }

    private fun bindActions(attachmentSourceListener: AttachmentSourceListener) {
        takePhotoView?.setOnClickListener { onTakePhotoClick(attachmentSourceListener, this) }
        selectDocumentView?.setOnClickListener { onSelectDocumentClick(attachmentSourceListener, this) }
        selectMediaView?.setOnClickListener { onSelectMediaClick(attachmentSourceListener, this) }
    }

    private fun bindTitles(menuTitles: List<String>) {
        // Titles are matched by index: 0 labels the photo view, 1 the media view and 2 the
        // document view. A shorter list leaves the remaining views with their layout text.
        menuTitles.getOrNull(0)?.let { takePhotoView?.text = it }
        menuTitles.getOrNull(1)?.let { selectMediaView?.text = it }
        menuTitles.getOrNull(2)?.let { selectDocumentView?.text = it }
    }

    fun showDialog() {
        // Repeated calls while the sheet is up are ignored.
        if (!isShowing) show()
    }

    companion object {

        private fun onTakePhotoClick(attachmentSourceListener: AttachmentSourceListener, dialog: AttachmentDialog) {
            attachmentSourceListener.onTakePhotoClicked()
            dialog.dismiss()
        }

        private fun onSelectDocumentClick(attachmentSourceListener: AttachmentSourceListener, dialog: AttachmentDialog) {
            attachmentSourceListener.onSelectDocumentClicked()
            dialog.dismiss()
        }

        private fun onSelectMediaClick(attachmentSourceListener: AttachmentSourceListener, dialog: AttachmentDialog) {
            attachmentSourceListener.onSelectMediaClicked()
            dialog.dismiss()
        }
    }
}
