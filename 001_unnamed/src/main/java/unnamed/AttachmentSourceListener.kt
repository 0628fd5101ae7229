/*
 * Callbacks for the three attachment sources a user can pick: photo, document or media.
 */
package unnamed

interface AttachmentSourceListener {
    fun onTakePhotoClicked()

    fun onSelectDocumentClicked()

    fun onSelectMediaClicked()
}
