/*
 * Dagger Android injector for IncomingSmsBroadcastReceiver, with a nested Factory that creates
 * injectors for that receiver type.
 */
package unnamed;

import ai.sync.calls.assistant.IncomingSmsBroadcastReceiver;

import dagger.android.AndroidInjector;

public interface IncomingSmsBroadcastReceiverSubcomponent extends AndroidInjector<IncomingSmsBroadcastReceiver> {

    interface Factory extends AndroidInjector.Factory<IncomingSmsBroadcastReceiver> {
    }
}
