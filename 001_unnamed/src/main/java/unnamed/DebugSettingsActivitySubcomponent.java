/*
 * Dagger Android injector subcomponent for the debug settings activity, created through its
 * AndroidInjector.Factory Builder.
 */
package unnamed;

import ai.sync.calls.activity.debug.purchase.DebugSettingsActivity;

import dagger.android.AndroidInjector;

public interface DebugSettingsActivitySubcomponent extends AndroidInjector<DebugSettingsActivity> {
  public interface Builder extends AndroidInjector.Factory<DebugSettingsActivity> {}
}
