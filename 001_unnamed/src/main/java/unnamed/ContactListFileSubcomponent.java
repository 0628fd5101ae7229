/*
 * Dagger Android injector subcomponent for ContactListFileFragment, with a nested factory type
 * that creates it.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface ContactListFileSubcomponent extends AndroidInjector<ContactListFileFragment> {
    interface ContactListFileSubcomponentBuilder extends AndroidInjector.Factory<ContactListFileFragment> {
    }
}
