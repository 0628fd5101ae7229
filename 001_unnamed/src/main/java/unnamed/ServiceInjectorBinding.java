/*
 * Dagger Android injector for ContactPickerFragment, with nested factory type Builder.
 */
package unnamed;

import dagger.android.AndroidInjector;

public abstract interface ServiceInjectorBinding
    extends AndroidInjector<ContactPickerFragment> {
  public abstract interface Builder
      extends AndroidInjector.Factory<ContactPickerFragment> {
  }
}
