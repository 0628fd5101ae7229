/*
 * Declares a method that takes the receiver subcomponent's Factory and returns it as an
 * AndroidInjector.Factory. It also declares raw-typed subcomponent and factory interfaces whose
 * inject and create accept any Object.
 */
package ai.sync.calls.task.ui.reminder;

import dagger.android.AndroidInjector;

/**
 * The private constructor keeps this abstract class from being extended outside its own body.
 */
public abstract class TaskBroadcastReceiverModule_ProvideTaskReceiver {
    private TaskBroadcastReceiverModule_ProvideTaskReceiver() {
    }

    public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
            TaskReminderBroadcastReceiverSubcomponent.Factory builder);

    public interface TaskReminderBroadcastReceiverSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
