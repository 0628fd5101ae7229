/*
 * Dagger Android injector subcomponent for the integrations fragment, with its factory Builder.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface IntegrationsFragmentSubcomponent extends AndroidInjector<IntegrationsFragment> {
  public interface Builder extends AndroidInjector.Factory<IntegrationsFragment> {}
}
