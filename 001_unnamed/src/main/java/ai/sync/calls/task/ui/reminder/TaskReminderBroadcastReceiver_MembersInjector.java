/*
 * Fills five fields of a TaskReminderBroadcastReceiver from five providers: a TaskRepository, a
 * ContactStatusSource, a PhoneNumberHelper, a ReminderNotification and a TaskReminderShownTracker.
 * create builds the injector through the private constructor, which stores the providers.
 * injectMembers then asks each provider once, in that order. It routes each value through its
 * public static setter, which assigns the receiver field directly. The static setters can also be
 * called on their own to set a single field.
 */
package ai.sync.calls.task.ui.reminder;

import unnamed.ContactStatusSource;
import unnamed.MembersInjector;
import unnamed.PhoneNumberHelper;
import unnamed.Provider2;
import unnamed.TaskRepository;

public final class TaskReminderBroadcastReceiver_MembersInjector implements MembersInjector<TaskReminderBroadcastReceiver> {
    private final Provider2<TaskRepository> taskUseCaseProvider;
    private final Provider2<ContactStatusSource> taskCallerInfoUseCaseProvider;
    private final Provider2<PhoneNumberHelper> phoneNumberHelperProvider;
    private final Provider2<ReminderNotification> reminderNotificationProvider;
    private final Provider2<TaskReminderShownTracker> shownTrackerProvider;

    /**
     * Stores the providers without calling them, so nothing is resolved until injectMembers.
     */
    private TaskReminderBroadcastReceiver_MembersInjector(
            Provider2<TaskRepository> taskUseCaseProvider,
            Provider2<ContactStatusSource> taskCallerInfoUseCaseProvider,
            Provider2<PhoneNumberHelper> phoneNumberHelperProvider,
            Provider2<ReminderNotification> reminderNotificationProvider,
            Provider2<TaskReminderShownTracker> shownTrackerProvider) {
        this.taskUseCaseProvider = taskUseCaseProvider;
        this.taskCallerInfoUseCaseProvider = taskCallerInfoUseCaseProvider;
        this.phoneNumberHelperProvider = phoneNumberHelperProvider;
        this.reminderNotificationProvider = reminderNotificationProvider;
        this.shownTrackerProvider = shownTrackerProvider;
    }

    /**
     * Every call asks all five providers again, so injecting the same receiver twice replaces each
     * field with whatever the providers return the second time.
     */
    @Override
    public void injectMembers(TaskReminderBroadcastReceiver instance) {
        // Fields are set one at a time: if a provider throws, the fields set before it keep their
        // new values and the later ones keep their old ones.
        injectTaskUseCase(instance, taskUseCaseProvider.get());
        injectTaskCallerInfoUseCase(instance, taskCallerInfoUseCaseProvider.get());
        injectPhoneNumberHelper(instance, phoneNumberHelperProvider.get());
        injectReminderNotification(instance, reminderNotificationProvider.get());
        injectShownTracker(instance, shownTrackerProvider.get());
    }

    /**
     * Returns the new injector under its interface type; the constructor is private, so this is
     * the only way to build one.
     */
    public static MembersInjector<TaskReminderBroadcastReceiver> create(
            Provider2<TaskRepository> taskUseCaseProvider,
            Provider2<ContactStatusSource> taskCallerInfoUseCaseProvider,
            Provider2<PhoneNumberHelper> phoneNumberHelperProvider,
            Provider2<ReminderNotification> reminderNotificationProvider,
            Provider2<TaskReminderShownTracker> shownTrackerProvider) {
        return new TaskReminderBroadcastReceiver_MembersInjector(
                taskUseCaseProvider,
                taskCallerInfoUseCaseProvider,
                phoneNumberHelperProvider,
                reminderNotificationProvider,
                shownTrackerProvider
        );
    }

    /**
     * Stores the TaskRepository in taskUseCase as given, with no null check.
     */
    public static void injectTaskUseCase(TaskReminderBroadcastReceiver instance, TaskRepository taskUseCase) {
        instance.taskUseCase = taskUseCase;
    }

    /**
     * The ContactStatusSource goes into the field named taskCallerInfoUseCase.
     */
    public static void injectTaskCallerInfoUseCase(TaskReminderBroadcastReceiver instance, ContactStatusSource taskCallerInfoUseCase) {
        instance.taskCallerInfoUseCase = taskCallerInfoUseCase;
    }

    public static void injectPhoneNumberHelper(TaskReminderBroadcastReceiver instance, PhoneNumberHelper phoneNumberHelper) {
        instance.phoneNumberHelper = phoneNumberHelper;
    }

    public static void injectReminderNotification(TaskReminderBroadcastReceiver instance, ReminderNotification reminderNotification) {
        instance.reminderNotification = reminderNotification;
    }

    public static void injectShownTracker(TaskReminderBroadcastReceiver instance, TaskReminderShownTracker shownTracker) {
        instance.shownTracker = shownTracker;
    }

}
