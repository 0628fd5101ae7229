/*
 * Dagger Android subcomponent that injects PriceProposalSettingsActivity; its nested Builder is
 * the AndroidInjector.Factory that produces it.
 */
package unnamed;

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity;

import dagger.android.AndroidInjector;

public interface PriceProposalSettingsActivitySubcomponent extends AndroidInjector<PriceProposalSettingsActivity> {

    public static interface Builder extends AndroidInjector.Factory<PriceProposalSettingsActivity> {
    }
}
