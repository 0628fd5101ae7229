/*
 * Dagger Android injector subcomponent for the menu fragment, with its factory Builder.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface MenuFragmentSubcomponent extends AndroidInjector<MenuFragment> {
  public interface Builder extends AndroidInjector.Factory<MenuFragment> {}
}
