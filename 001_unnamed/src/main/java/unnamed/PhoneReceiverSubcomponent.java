/*
 * Dagger Android injector for PhoneBroadcastReceiver, with the factory interface that creates it.
 */
package unnamed;

import ai.sync.calls.callinterceptor.PhoneBroadcastReceiver;

import dagger.android.AndroidInjector;

public interface PhoneReceiverSubcomponent extends AndroidInjector<PhoneBroadcastReceiver> {
    public interface Builder extends AndroidInjector.Factory<PhoneBroadcastReceiver> {
    }
}
