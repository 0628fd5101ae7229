/*
 * Sets a NotificationsSettingsFragment's ringtonePicker field to the given
 * NotificationRingtoneController.
 */
package unnamed;

public final class NotificationsFieldInjector implements InstanceInjector<NotificationsSettingsFragment> {
    public static void injectField(NotificationsSettingsFragment fragment, NotificationRingtoneController controller) {
        fragment.ringtonePicker = controller;
    }
}
