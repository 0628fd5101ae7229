/*
 * Supplies the view model class for the price proposal settings screen and picks collaborators by
 * mode. Both provide methods read args.mode and call get() only on that mode's Provider, so this
 * call does not fetch the other mode's object. createPresenter wraps the fragment in a navigation
 * implementation typed as a ModeListener.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.settings.ModeListener
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsActivity.Mode
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsFragment
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsNavigationImpl
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsViewModel
import ai.sync.calls.priceproposal.feature.settings.PriceProposalSettingsViewModel.PriceProposalSettingsArguments
import javax.inject.Provider

class PriceProposalSettingsFactory2 : BaseViewModelProvider<PriceProposalSettingsFragment, PriceProposalSettingsViewModel, PriceProposalSettingsView>() {

    override val viewModelClass: Class<PriceProposalSettingsViewModel> = PriceProposalSettingsViewModel::class.java

    fun createPresenter(fragment: PriceProposalSettingsFragment): ModeListener {
        return PriceProposalSettingsNavigationImpl(fragment)
    }

    fun provideUseCase(
        args: PriceProposalSettingsArguments,
        useCaseForProposal: Provider<PriceProposalSettingsUpdater>,
        useCaseForWorkspace: Provider<ProposalSettingsSync>
    ): PriceProposalSettingsSaver {
        // Example: FOR_WORKSPACE returns useCaseForWorkspace.get(), and useCaseForProposal is
        // never asked. With no else branch, this when covers every Mode value.
        return when (args.mode) {
            Mode.FOR_WORKSPACE -> useCaseForWorkspace.get()
            Mode.FOR_PROPOSAL -> useCaseForProposal.get()
        }
    }
    fun provideSettingsUseCase(
        args: PriceProposalSettingsArguments,
        useCaseForProposal: Provider<ProposalSettingsLoader>,
        useCaseForWorkspace: Provider<WorkspaceDataLoader>
    ): SavedStateLoader {
        // Same choice as provideUseCase, but it returns loaders typed as SavedStateLoader.
        return when (args.mode) {
            Mode.FOR_WORKSPACE -> useCaseForWorkspace.get()
            Mode.FOR_PROPOSAL -> useCaseForProposal.get()
        }
    }
}
