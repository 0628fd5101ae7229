/*
 * Dagger Android injector subcomponent for the contract details fragment, with its factory-style
 * Builder.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface ContractDetailsFragmentSubcomponent extends AndroidInjector<ContractDetailsFragment> {
  public interface Builder extends AndroidInjector.Factory<ContractDetailsFragment> {}
}
