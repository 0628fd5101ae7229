/*
 * Static setters that store settings arguments, a ModeListener and a
 * PriceProposalSettingsFragmentDelegate into a PriceProposalSettingsFragment, each by plain field
 * assignment with no checks.
 */
package ai.sync.calls.priceproposal.feature.settings;

import unnamed.MembersInjector;

public final class SettingsFragment_MembersInjector {
    public static void injectOption(
            PriceProposalSettingsFragment instance,
            PriceProposalSettingsViewModel.PriceProposalSettingsArguments args) {
        instance.args = args;
    }

    /**
     * The ModeListener is stored in the fragment's navigation field.
     */
    public static void injectCallback(
            PriceProposalSettingsFragment instance,
            ModeListener callback) {
        instance.navigation = callback;
    }

    public static void injectDialog(
            PriceProposalSettingsFragment instance,
            PriceProposalSettingsFragmentDelegate dialog) {
        instance.priceProposalSettingsFragmentDelegate = dialog;
    }

}
