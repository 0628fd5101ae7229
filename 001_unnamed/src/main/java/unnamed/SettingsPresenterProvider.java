/*
 * Supplies a PriceProposalSettingsSaver through the PriceProposalSettingsFactory2 module. Only the
 * settings arguments are resolved when get runs. The updater and the sync dependency are handed on
 * as providers, so provideUseCase can decide when or whether to resolve them. The module's result
 * is passed through Preconditions3.checkNotNull before it is returned.
 */
package unnamed;

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsViewModel;

public final class SettingsPresenterProvider implements TypedProvider<PriceProposalSettingsSaver> {
    public final Provider2<ProposalSettingsSync> proposalSettingsSyncProvider;
    /**
     * Supplies the PriceProposalSettingsArguments, the only dependency resolved eagerly in get.
     */
    public final Provider2<PriceProposalSettingsViewModel.PriceProposalSettingsArguments> settingsProvider;
    public final Provider2<PriceProposalSettingsUpdater> settingsUpdaterProvider;
    public final PriceProposalSettingsFactory2 module;

    public static SettingsPresenterProvider create(PriceProposalSettingsFactory2 priceProposalSettingsFactory2, Provider2<PriceProposalSettingsViewModel.PriceProposalSettingsArguments> provider2, Provider2<PriceProposalSettingsUpdater> provider22, Provider2<ProposalSettingsSync> provider23) {
        return new SettingsPresenterProvider(priceProposalSettingsFactory2, provider2, provider22, provider23);
    }

    /**
     * Expects Provider3 for the updater and the sync dependency rather than their values. Callers
     * pass the providers themselves, and resolution is left to the module.
     */
    public static PriceProposalSettingsSaver provide(PriceProposalSettingsFactory2 priceProposalSettingsFactory2, PriceProposalSettingsViewModel.PriceProposalSettingsArguments priceProposalSettingsArguments, Provider3<PriceProposalSettingsUpdater> provider3, Provider3<ProposalSettingsSync> provider32) {
        return Preconditions3.checkNotNull(priceProposalSettingsFactory2.provideUseCase(priceProposalSettingsArguments, provider3, provider32));
    }

    public SettingsPresenterProvider(PriceProposalSettingsFactory2 priceProposalSettingsFactory2, Provider2<PriceProposalSettingsViewModel.PriceProposalSettingsArguments> provider2, Provider2<PriceProposalSettingsUpdater> provider22, Provider2<ProposalSettingsSync> provider23) {
        this.module = priceProposalSettingsFactory2;
        this.settingsProvider = provider2;
        this.settingsUpdaterProvider = provider22;
        this.proposalSettingsSyncProvider = provider23;
    }

    @Override
    public PriceProposalSettingsSaver get() {
        // The two Provider2 fields are passed as they are where Provider3 is expected, so
        // Provider2 must be assignable to Provider3 for this to compile. Calling get on them here
        // would instead force early construction and change the method signature.
        return provide(this.module, this.settingsProvider.get(), this.settingsUpdaterProvider, this.proposalSettingsSyncProvider);
    }
}
