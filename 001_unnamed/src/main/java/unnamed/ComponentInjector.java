/*
 * Dagger Android injector for DisabledContactsFragment, with a Factory that builds one per
 * fragment.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface ComponentInjector extends AndroidInjector<DisabledContactsFragment> {

    interface Factory extends AndroidInjector.Factory<DisabledContactsFragment> {
    }
}
