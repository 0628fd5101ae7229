/*
 * Supplies the contacts view model: the module builds it from a fragment and a view-model
 * provider, and the result goes through ProvisionChecks.checkNotNull.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public final class FragmentProviderFactory2 implements Factory<IContactsViewModel> {
  @Override
  public IContactsViewModel get() {
    return provideFragment(null, null, null);
  }

  public static IContactsViewModel provideFragment(ContactsFragmentModule instance, Fragment fragment, Provider2<ContactsViewModel> factory) {
    return ProvisionChecks.checkNotNull(instance.provideViewModel(fragment, factory));
  }
}
