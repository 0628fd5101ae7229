/*
 * Builds the tag-list edit state from the contact uuid and source screen read off the activity.
 */
package unnamed

import ai.sync.calls.tag.editlist.EditTagListActivity

class EditTagListStateFactory : BaseScreen<EditTagListActivity>() {
    fun createState(view: EditTagListActivity) = EditTagListState(
        contactUuid = view.getContactUuid(),
        contactScreenFrom = view.getScreenFrom()
    )
}
