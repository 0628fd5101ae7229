/*
 * Dagger Android injector for OnAppUpgradeBroadcastReceiver, with a nested Builder acting as its
 * AndroidInjector.Factory.
 */
package unnamed;

import ai.sync.calls.upgrade.OnAppUpgradeBroadcastReceiver;

import dagger.android.AndroidInjector;

public interface OnAppUpgradeReceiverSubcomponent extends AndroidInjector<OnAppUpgradeBroadcastReceiver> {
  interface Builder extends AndroidInjector.Factory<OnAppUpgradeBroadcastReceiver> {

  }
}
