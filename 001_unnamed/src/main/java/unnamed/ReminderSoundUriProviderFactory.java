/*
 * Dagger-style factory for a ReminderNotificationSoundUriProvider. get asks the controller
 * provider for a NotificationRingtoneController on every call and passes it with the module to the
 * static provideSoundUriProvider, which has the module build the provider and wraps the result in
 * Preconditions3.checkNotNull before returning it.
 */
package unnamed;

import ai.sync.calls.task.ui.reminder.ReminderNotificationSoundUriProvider;

public final class ReminderSoundUriProviderFactory implements TypedProvider<ReminderNotificationSoundUriProvider> {
    /**
     * Supplies the NotificationRingtoneController handed to the module, whatever the field name
     * suggests.
     */
    public final Provider2<NotificationRingtoneController> contextProvider;
    public final DependencyModule module;

    public ReminderSoundUriProviderFactory(DependencyModule module, Provider2<NotificationRingtoneController> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    public static ReminderSoundUriProviderFactory create(DependencyModule module, Provider2<NotificationRingtoneController> contextProvider) {
        return new ReminderSoundUriProviderFactory(module, contextProvider);
    }

    public static ReminderNotificationSoundUriProvider provideSoundUriProvider(DependencyModule instance, NotificationRingtoneController context) {
        return Preconditions3.checkNotNull(instance.provideRingtoneUriProvider(context));
    }

    @Override
    public ReminderNotificationSoundUriProvider get() {
        return provideSoundUriProvider(this.module, this.contextProvider.get());
    }
}
