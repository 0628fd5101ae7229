/*
 * Dagger Android injector for CreatePriceProposalActivity, whose Builder serves as its
 * AndroidInjector.Factory.
 */
package unnamed;

import ai.sync.calls.priceproposal.feature.create.CreatePriceProposalActivity;

import dagger.android.AndroidInjector;

public interface CreatePriceProposalActivitySubcomponent extends AndroidInjector<CreatePriceProposalActivity> {
  interface Builder extends AndroidInjector.Factory<CreatePriceProposalActivity> {
  }
}
