/*
 * Provides the FragmentActivity that the module returns for an owner, passing it through
 * ProvisionChecks.checkNotNull.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

public final class FragmentActivityFactory implements TypedProvider<FragmentActivity> {
  public static FragmentActivity provideFragmentActivity(final ActivityModule module, final ActivityOwner owner) {
    return ProvisionChecks.checkNotNull(module.provideActivity(owner));
  }
}
