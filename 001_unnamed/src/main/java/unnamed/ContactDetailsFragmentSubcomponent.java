/*
 * Dagger Android injector for ContactDetailsFragment, with a nested factory interface that creates
 * it.
 */
package unnamed;

import ai.sync.calls.contact.ContactDetailsFragment;

import dagger.android.AndroidInjector;

public interface ContactDetailsFragmentSubcomponent extends AndroidInjector<ContactDetailsFragment> {

    interface Builder extends AndroidInjector.Factory<ContactDetailsFragment> {
    }
}
