/*
 * Supplies the SavedStateLoader from PriceProposalSettingsFactory2.provideSettingsUseCase, wrapped
 * in Preconditions3.checkNotNull. Each get() resolves only the PriceProposalSettingsArguments from
 * its provider; the settings repository and workspace loader providers are handed over unresolved,
 * so the module decides when and how often to call them. create and the constructor only store the
 * module and the three providers.
 */
package unnamed;

import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsViewModel.PriceProposalSettingsArguments;

public final class PriceProposalSettingsProvider2 implements TypedProvider<SavedStateLoader> {
    public final PriceProposalSettingsFactory2 providerModule;

    /**
     * Yields the PriceProposalSettingsArguments that get() passes as the arguments parameter.
     */
    public final Provider2<PriceProposalSettingsArguments> settingsFactoryProvider;

    public final Provider2<ProposalSettingsLoader> settingsRepositoryProvider;

    public final Provider2<WorkspaceDataLoader> workspaceDataLoaderProvider;

    public PriceProposalSettingsProvider2(PriceProposalSettingsFactory2 providerModule, Provider2<PriceProposalSettingsArguments> settingsFactoryProvider, Provider2<ProposalSettingsLoader> settingsRepositoryProvider, Provider2<WorkspaceDataLoader> workspaceDataLoaderProvider) {
        this.providerModule = providerModule;
        this.settingsFactoryProvider = settingsFactoryProvider;
        this.settingsRepositoryProvider = settingsRepositoryProvider;
        this.workspaceDataLoaderProvider = workspaceDataLoaderProvider;
    }

    public static PriceProposalSettingsProvider2 create(PriceProposalSettingsFactory2 providerModule, Provider2<PriceProposalSettingsArguments> settingsFactoryProvider, Provider2<ProposalSettingsLoader> settingsRepositoryProvider, Provider2<WorkspaceDataLoader> workspaceDataLoaderProvider) {
        return new PriceProposalSettingsProvider2(providerModule, settingsFactoryProvider, settingsRepositoryProvider, workspaceDataLoaderProvider);
    }

    /**
     * Static form usable without a factory instance; from get(), its two Provider3 parameters
     * receive the stored Provider2 fields.
     */
    public static SavedStateLoader providePriceProposalSettings(PriceProposalSettingsFactory2 providerModule, PriceProposalSettingsArguments arguments, Provider3<ProposalSettingsLoader> settingsRepositoryProvider, Provider3<WorkspaceDataLoader> workspaceDataLoaderProvider) {
        return Preconditions3.checkNotNull(providerModule.provideSettingsUseCase(arguments, settingsRepositoryProvider, workspaceDataLoaderProvider));
    }

    @Override
    public SavedStateLoader get() {
        return providePriceProposalSettings(providerModule, settingsFactoryProvider.get(), settingsRepositoryProvider, workspaceDataLoaderProvider);
    }
}
