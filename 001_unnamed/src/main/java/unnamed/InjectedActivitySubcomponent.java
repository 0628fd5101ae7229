/*
 * Dagger Android injector for TagsFragment, with a nested factory interface.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface InjectedActivitySubcomponent extends AndroidInjector<TagsFragment> {

    interface Builder extends AndroidInjector.Factory<TagsFragment> {
    }
}
