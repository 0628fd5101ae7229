/*
 * Dagger module for EditTaskActivity that hands concrete objects to the graph under the types it
 * requests: EditTaskNavigation as ContactUuidListener, the activity as FragmentActivity, and
 * TaskNoteNavigator as TaskResultListener.
 */
package unnamed

import ai.sync.calls.task.note.TaskNoteNavigator
import ai.sync.calls.task.ui.edit.EditTaskActivity
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides

@Module
class EditTaskModule : ActivityView<EditTaskActivity>() {

    @Provides
    fun provideNavigation(navigation: EditTaskNavigation): ContactUuidListener = navigation

    @Provides
    fun provideFragmentActivity(activity: EditTaskActivity): FragmentActivity = activity

    @Provides
    fun provideNoteNavigation(navigation: TaskNoteNavigator): TaskResultListener = navigation
}
