/*
 * Dagger Android subcomponent that injects BootReceiver instances and is created through its
 * nested Builder factory.
 */
package unnamed;

import ai.sync.calls.aftercall.remind.notification.BootReceiver;

import dagger.android.AndroidInjector;

public interface BootReceiverSubcomponent extends AndroidInjector<BootReceiver> {
    public static interface Builder extends AndroidInjector.Factory<BootReceiver> {
    }
}
