/*
 * Dagger Android injector for ContactPickerFragment, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package unnamed;

import ai.sync.calls.contacts.feature.picker.ContactPickerFragment;

import dagger.android.AndroidInjector;

public interface PickerActivitySubcomponent extends AndroidInjector<ContactPickerFragment> {
  interface Builder extends AndroidInjector.Factory<ContactPickerFragment> {
  }
}
