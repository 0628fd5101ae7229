/*
 * Builds ReminderManager objects from a single Context provider. get() asks the provider for a
 * Context and passes it to newInstance, which calls the ReminderManager constructor, so each get()
 * yields a new ReminderManager.
 */
package ai.sync.calls.task.ui.reminder;

import android.content.Context;

import unnamed.Provider2;
import unnamed.TypedProvider;

public final class ReminderManager_Factory implements TypedProvider<ReminderManager> {
    private final Provider2<Context> contextProvider;

    /**
     * Private, so create is the only way to obtain a factory.
     */
    private ReminderManager_Factory(Provider2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ReminderManager get() {
        return newInstance(
                contextProvider.get()
        );
    }

    public static ReminderManager_Factory create(
            Provider2<Context> contextProvider) {
        return new ReminderManager_Factory(
                contextProvider
        );
    }

    public static ReminderManager newInstance(
            Context context) {
        return new ReminderManager(
                context
        );
    }

}
