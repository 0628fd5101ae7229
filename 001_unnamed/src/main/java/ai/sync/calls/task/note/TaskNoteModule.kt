/*
 * Dagger module for the note screen. createArgs turns TaskNoteActivity's intent extras into
 * NoteArgs, and provideViewModel uses them to choose which view model is supplied as NoteEditor.
 */
package ai.sync.calls.task.note

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides
import unnamed.ActivityView
import unnamed.InstanceProvider
import unnamed.ViewModelFactory
import unnamed.NoteEditViewModel2
import unnamed.NoteEditor
import unnamed.NoteViewModel

@Module
class TaskNoteModule : ActivityView<TaskNoteActivity>() {

    /**
     * Reads through TaskNoteActivity's getters, so an intent without a task id fails here.
     */
    @Provides
    fun createArgs(activity: Activity): NoteViewModel.NoteArgs =
        NoteViewModel.NoteArgs(
            taskId = TaskNoteActivity.getTaskId(activity.intent),
            isNewTask = TaskNoteActivity.isNewTask(activity.intent),
            note = TaskNoteActivity.getNote(activity.intent)
        )

    // A new task gets the create view model, an existing one the edit view model
    @Provides
    fun provideViewModel(
        args: NoteViewModel.NoteArgs,
        activity: TaskNoteActivity,
        editViewModelProvider: InstanceProvider<NoteViewModel>,
        createViewModelProvider: InstanceProvider<NoteEditViewModel2>
    ): NoteEditor = if (args.isNewTask) {
        // The provider is scoped to the activity, so an existing instance survives configuration
        // changes. The factory lambda runs only when no instance exists yet.
        ViewModelProvider(activity, ViewModelFactory { createViewModelProvider.get() })
            .get(NoteEditViewModel2::class.java)
    } else {
        ViewModelProvider(activity, ViewModelFactory { editViewModelProvider.get() })
            .get(NoteViewModel::class.java)
    }
}
