/*
 * Builds ReminderNotification objects from four providers: a Context, a
 * ReminderNotificationSoundUriProvider, a NotificationSender and a PhoneNumberHelper. Because the
 * constructor is private, create is the only way to get a factory, and it stores the providers
 * without reading them. Each get() asks every provider once, in that order, and hands the results
 * to newInstance. newInstance passes them unchanged to the ReminderNotification constructor. No
 * instance is kept, so every get() returns a new ReminderNotification.
 */
package ai.sync.calls.task.ui.reminder;

import android.content.Context;

import unnamed.NotificationSender;
import unnamed.PhoneNumberHelper;
import unnamed.Provider2;
import unnamed.TypedProvider;

public final class ReminderNotification_Factory implements TypedProvider<ReminderNotification> {
    private final Provider2<Context> contextProvider;
    private final Provider2<ReminderNotificationSoundUriProvider> uriStorageProvider;
    private final Provider2<NotificationSender> notificationProvider;
    private final Provider2<PhoneNumberHelper> phoneNumberHelperProvider;

    /**
     * Stores the providers without calling them, so their values are resolved only at get().
     */
    private ReminderNotification_Factory(
            Provider2<Context> contextProvider,
            Provider2<ReminderNotificationSoundUriProvider> uriStorageProvider,
            Provider2<NotificationSender> notificationProvider,
            Provider2<PhoneNumberHelper> phoneNumberHelperProvider) {
        this.contextProvider = contextProvider;
        this.uriStorageProvider = uriStorageProvider;
        this.notificationProvider = notificationProvider;
        this.phoneNumberHelperProvider = phoneNumberHelperProvider;
    }

    @Override
    public ReminderNotification get() {
        // If a provider throws here, the call stops before later providers are asked and no
        // notification object is built.
        return newInstance(
                contextProvider.get(),
                uriStorageProvider.get(),
                notificationProvider.get(),
                phoneNumberHelperProvider.get()
        );
    }

    public static ReminderNotification_Factory create(
            Provider2<Context> contextProvider,
            Provider2<ReminderNotificationSoundUriProvider> uriStorageProvider,
            Provider2<NotificationSender> notificationProvider,
            Provider2<PhoneNumberHelper> phoneNumberHelperProvider) {
        return new ReminderNotification_Factory(
                contextProvider,
                uriStorageProvider,
                notificationProvider,
                phoneNumberHelperProvider
        );
    }

    public static ReminderNotification newInstance(
            Context context,
            ReminderNotificationSoundUriProvider uriStorage,
            NotificationSender notificationSender,
            PhoneNumberHelper phoneNumberHelper) {
        return new ReminderNotification(
                context,
                uriStorage,
                notificationSender,
                phoneNumberHelper
        );
    }

}
