/*
 * Dagger Android injector for NotificationsActivity; its nested Factory creates an injector for a
 * given activity instance.
 */
package unnamed;

import ai.sync.calls.notifications_history.ui.NotificationsActivity;

import dagger.android.AndroidInjector;

public interface NotificationsInjector extends AndroidInjector<NotificationsActivity> {

    interface Factory extends AndroidInjector.Factory<NotificationsActivity> {
    }
}
