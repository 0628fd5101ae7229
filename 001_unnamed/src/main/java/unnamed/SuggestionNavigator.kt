/*
 * Turns contact-action callbacks into screen changes. The note, archive, call-details, call and
 * tag actions go through ActivityNavigation, and two callbacks start suggestion activities
 * directly from the host activity. Every file, upload, sync and dialog callback from
 * onFileIntentReady onward is forwarded with unchanged arguments to the FileEventListener. The
 * class keeps no state of its own, so its methods can be called in any order.
 */
package unnamed

import ai.sync.calls.file.feature.suggestion.SuggestedFilesActivity
import ai.sync.calls.search.suggestion.notes.SuggestedNotesActivity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class SuggestionNavigator(
    private val phoneNumberHelper: PhoneNumberHelper,
    private val activity: AppCompatActivity,
    private val activityNavigation: ActivityNavigation,
    private val contactFileListNavigation: FileEventListener
) : ContactActionsView3 {
    override fun deleteNote(noteUuid: String) {
        // Builds NoteArgs that carry only the uuid, with the content and both timestamps set to
        // null, and passes them to navigate.
        activityNavigation.navigate(NoteArgs(uuid = noteUuid, content = null, updatedAt = null, createdAt = null))
    }

    override fun onNoteSaved() {
        activityNavigation.openArchive()
    }

    override fun onTagsCleared() {
        // Starts SuggestedFilesActivity from the host activity instead of going through
        // ActivityNavigation.
        activity.startActivity(SuggestedFilesActivity.createIntent(activity))
    }

    override fun onContactsLoaded() {
        // Starts SuggestedNotesActivity from the host activity in the same direct way.
        activity.startActivity(SuggestedNotesActivity.createIntent(activity))
    }

    override fun openContactPhone(contactUuid: String, phone: String) {
        // Passes the contact uuid and the raw, unformatted phone number to call details.
        activityNavigation.openCallDetails(contactUuid = contactUuid, phone = phone)
    }

    override fun copyContactPhone(contactUuid: String, phone: String) {
        // Only the phone number reaches the call, and it is first formatted by PhoneNumberHelper.
        activityNavigation.call(phoneNumber = phoneNumberHelper.formatNumber(phone))
    }

    override fun applyTag(tag: Tag) {
        activityNavigation.openTagSearch(tag)
    }

    override fun onFileIntentReady(intent: Intent) {
        // From here on each callback is relayed to the file listener as it is, so that listener
        // decides how each event is shown.
        contactFileListNavigation.onFileIntentReady(intent)
    }

    override fun onFileDownloaded(fileUuid: String, url: String, fileName: String?, mimeType: String?) {
        contactFileListNavigation.onFileDownloaded(fileUuid, url, fileName, mimeType)
    }

    override fun onShareIntentReady(intent: Intent) {
        contactFileListNavigation.onShareIntentReady(intent)
    }

    override fun onUploadProgress(ready: Int, total: Int) {
        contactFileListNavigation.onUploadProgress(ready, total)
    }

    override fun onSyncStarted() {
        contactFileListNavigation.onSyncStarted()
    }

    override fun onContactLinked(contactLink: ContactLink) {
        contactFileListNavigation.onContactLinked(contactLink)
    }

    override fun onFileUploaded(fileUuid: String, url: String, fileName: String?) {
        contactFileListNavigation.onFileUploaded(fileUuid, url, fileName)
    }

    override fun onFileReady(file: Attachment, url: String) {
        contactFileListNavigation.onFileReady(file, url)
    }

    override fun onCancelled() {
        contactFileListNavigation.onCancelled()
    }

    override fun onFileWithPreview(file: Attachment, url: String, metaPictureUrl: String?) {
        contactFileListNavigation.onFileWithPreview(file, url, metaPictureUrl)
    }

    override fun showDownloadingProgress(count: Int, onCancel: () -> Unit) {
        // The onCancel callback is passed through untouched, so the listener decides when it runs.
        contactFileListNavigation.showDownloadingProgress(count, onCancel)
    }

    override fun onFileSaved(file: Attachment, url: String) {
        contactFileListNavigation.onFileSaved(file, url)
    }

    override fun showConfirmDelete(size: Int, confirmed: (Boolean) -> Unit) {
        // The confirmed callback also goes through untouched, so the listener reports the user's
        // choice.
        contactFileListNavigation.showConfirmDelete(size, confirmed)
    }
}
