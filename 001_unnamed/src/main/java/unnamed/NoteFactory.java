/*
 * Creates a TaskNoteNavigator for the Activity that its provider returns. Each get() resolves the
 * provider afresh and builds a new navigator, and newInstance does the same for an Activity
 * already in hand.
 */
package unnamed;

import android.app.Activity;

import ai.sync.calls.task.note.TaskNoteNavigator;

public final class NoteFactory implements TypedProvider<TaskNoteNavigator> {
    public final Provider2<Activity> activityProvider;

    public NoteFactory(final Provider2<Activity> activityProvider) {
        this.activityProvider = activityProvider;
    }

    public static NoteFactory create(final Provider2<Activity> activityProvider) {
        return new NoteFactory(activityProvider);
    }

    public static TaskNoteNavigator newInstance(final Activity activity) {
        return new TaskNoteNavigator(activity);
    }

    @Override
    public TaskNoteNavigator get() {
        return newInstance(this.activityProvider.get());
    }
}
