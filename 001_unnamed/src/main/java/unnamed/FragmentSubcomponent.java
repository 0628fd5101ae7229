/*
 * Interface through which dagger.android injects the members of a ContactInfoListFragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface FragmentSubcomponent extends AndroidInjector<ContactInfoListFragment> {

    public interface Factory extends AndroidInjector.Factory<ContactInfoListFragment> {
    }
}
