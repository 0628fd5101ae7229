/*
 * Builds TaskReminderHelper objects from a ReminderStore and a TaskRepository, supplied through
 * DependencyProviders held by the factory. get() reads both providers, reminder store first, and
 * passes the results to newInstance, which constructs a new helper each time. newInstance can also
 * be called directly with ready objects.
 */
package unnamed;

public final class TaskReminderHelper_Factory implements ObjectFactory<TaskReminderHelper> {
    public final DependencyProvider<ReminderStore> reminderStoreProvider;
    public final DependencyProvider<TaskRepository> taskRepositoryProvider;

    /**
     * Only stores the providers; nothing is resolved until get().
     */
    public TaskReminderHelper_Factory(DependencyProvider<ReminderStore> reminderStoreProvider, DependencyProvider<TaskRepository> taskRepositoryProvider) {
        this.reminderStoreProvider = reminderStoreProvider;
        this.taskRepositoryProvider = taskRepositoryProvider;
    }

    public static TaskReminderHelper_Factory create(DependencyProvider<ReminderStore> reminderStoreProvider, DependencyProvider<TaskRepository> taskRepositoryProvider) {
        return new TaskReminderHelper_Factory(reminderStoreProvider, taskRepositoryProvider);
    }

    public static TaskReminderHelper newInstance(ReminderStore reminderStore, TaskRepository taskRepository) {
        return new TaskReminderHelper(reminderStore, taskRepository);
    }

    @Override
    public TaskReminderHelper get() {
        return newInstance(reminderStoreProvider.get(), taskRepositoryProvider.get());
    }
}
