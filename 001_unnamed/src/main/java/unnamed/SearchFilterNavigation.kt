package unnamed

import ai.sync.calls.search.base.SearchItem
import ai.sync.calls.task.ui.edit.EditTaskActivity
import androidx.fragment.app.FragmentActivity

/**
 * Opens what a search result row stands for: the contact, the note, the task or the tag. File rows are
 * opened by the search view model's file delegate (its events come back to [fileNavigation]), dividers by nothing.
 */
class SearchFilterNavigation(
    private val activity: FragmentActivity,
    private val activityNavigation: ContactActionRouter2,
    private val fileNavigation: FileEventListener
) : ContactPhoneActions2, FileEventListener by fileNavigation {
    override fun openItem(item: SearchItem) = navigateTo(item)

    override fun callPhone(contactUuid: String, phone: String) = activityNavigation.call(phone)

    /** A note row's "Open" menu entry: the note's contact. */
    override fun copyPhone(contactUuid: String, phone: String?) =
        activityNavigation.openCallDetails(contactUuid = contactUuid, phone = phone.orEmpty())

    fun navigateTo(item: SearchItem) {
        when (item) {
            is SearchItem.Contact -> activityNavigation.openContact(item.contactUuid)
            is SearchItem.Note2 -> activityNavigation.navigate(item.noteArgs)
            is SearchItem.Task2 -> activity.startActivity(EditTaskActivity.createIntent(activity, taskId = item.uuid))
            is SearchItem.Tags -> activityNavigation.openTagSearch(item.tags.toTag())
            else -> Unit
        }
    }
}
