/*
 * Builds TaskReminderShownTracker objects from a Context provider. Each get() asks the provider
 * for one Context and passes it through newInstance to the TaskReminderShownTracker constructor,
 * so nothing is cached and every call returns a new tracker.
 */
package ai.sync.calls.task.ui.reminder;

import android.content.Context;

import unnamed.Provider2;
import unnamed.TypedProvider;

public final class TaskReminderShownTracker_Factory implements TypedProvider<TaskReminderShownTracker> {
    private final Provider2<Context> contextProvider;

    private TaskReminderShownTracker_Factory(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public TaskReminderShownTracker get() {
        return newInstance(
                contextProvider.get()
        );
    }

    /**
     * The only way to get a factory, since the constructor is private.
     */
    public static TaskReminderShownTracker_Factory create(
            Provider2<Context> contextProvider) {
        return new TaskReminderShownTracker_Factory(
                contextProvider
        );
    }

    public static TaskReminderShownTracker newInstance(Context context) {
        return new TaskReminderShownTracker(
                context
        );
    }
}
