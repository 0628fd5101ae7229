/*
 * Supplies PriceProposalSettingsArguments built by
 * PriceProposalSettingsProvider.createSettingsParams from the activity, which is fetched from its
 * provider on every get.
 */
package unnamed;

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity;
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsViewModel;

public final class SettingsFactory implements TypedProvider<PriceProposalSettingsViewModel.PriceProposalSettingsArguments> {

    public final PriceProposalSettingsProvider module;
    public final Provider2<PriceProposalSettingsActivity> activityProvider;

    public SettingsFactory(PriceProposalSettingsProvider module, Provider2<PriceProposalSettingsActivity> activityProvider) {

        this.module = module;
        this.activityProvider = activityProvider;
    }

    /**
     * Only stores the module and the provider; the activity is not looked up until get runs, so
     * create itself never touches it.
     */
    public static SettingsFactory create(PriceProposalSettingsProvider module, Provider2<PriceProposalSettingsActivity> activityProvider) {
        return new SettingsFactory(module, activityProvider);
    }

    /**
     * Static, so the arguments can be built directly from a module and an activity; the result
     * passes through Preconditions3.checkNotNull.
     */
    public static PriceProposalSettingsViewModel.PriceProposalSettingsArguments provide(PriceProposalSettingsProvider module, PriceProposalSettingsActivity activity) {
        return Preconditions3.checkNotNull(module.createSettingsParams(activity));
    }

    @Override
    public PriceProposalSettingsViewModel.PriceProposalSettingsArguments get() {
        return provide(module, activityProvider.get());
    }
}
