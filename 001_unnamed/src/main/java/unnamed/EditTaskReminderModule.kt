/*
 * Hands the navigation objects to callers as ContactUuidListener and TaskResultListener, and the
 * reminder activity as a FragmentActivity.
 */
package unnamed

import ai.sync.calls.task.note.TaskNoteNavigator
import ai.sync.calls.task.ui.edit.EditTaskReminderActivity
import androidx.fragment.app.FragmentActivity

class EditTaskReminderModule : ActivityView<EditTaskReminderActivity>() {

    fun provideNavigation(navigation: EditTaskNavigation): ContactUuidListener = navigation

    fun provideActivity(activity: EditTaskReminderActivity) = activity as FragmentActivity

    fun provideNoteNavigation(navigation: TaskNoteNavigator): TaskResultListener = navigation

}
