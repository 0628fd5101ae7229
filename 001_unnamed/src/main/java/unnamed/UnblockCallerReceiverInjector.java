/*
 * Dagger Android injector for UnblockCallerBroadcastReceiver, with a nested Factory type that
 * builds the injector.
 */
package unnamed;

import ai.sync.calls.callinterceptor.UnblockCallerBroadcastReceiver;

import dagger.android.AndroidInjector;

public interface UnblockCallerReceiverInjector extends AndroidInjector<UnblockCallerBroadcastReceiver> {
  interface Factory extends AndroidInjector.Factory<UnblockCallerBroadcastReceiver> {}
}
