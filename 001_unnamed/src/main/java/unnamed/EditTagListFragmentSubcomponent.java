/*
 * Dagger Android subcomponent for injecting EditTagListFragment, created through its nested
 * Builder factory.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface EditTagListFragmentSubcomponent extends AndroidInjector<EditTagListFragment> {

    public static interface Builder extends AndroidInjector.Factory<EditTagListFragment> {
    }
}
