/*
 * Dagger Android injector subcomponent for the price proposal fragment, with its factory Builder.
 */
package unnamed;

import dagger.android.AndroidInjector;

public interface PriceProposalFragmentSubcomponent extends AndroidInjector<PriceProposalFragment> {
  public interface Builder extends AndroidInjector.Factory<PriceProposalFragment> {}
}
