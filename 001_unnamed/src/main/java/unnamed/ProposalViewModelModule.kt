/*
 * Wires the contact proposal screen. buildAdapterConfig makes a DelegatingDiffAdapter with
 * ContactProposalDelegate as its only delegate. provideProposalViewModel obtains a fragment-scoped
 * ContactLinksViewModel2 and returns it as ContactListState.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ProposalViewModelModule {

    private fun castViewModel(
        provider: Provider<ContactLinksViewModel2>
    ): ViewModel = provider.get() as ViewModel

    fun buildAdapterConfig(proposalAdapter: ContactProposalDelegate) =
        DelegatingDiffAdapter.Builder()
            .addAdapter(proposalAdapter)
            .build()

    /**
     * ViewModelProvider returns an instance already held in the fragment's ViewModelStore, so the
     * injected Provider is used only when none is stored yet.
     */
    fun provideProposalViewModel(
        fragment: ContactListProposalFragment,
        viewModelProvider: Provider<ContactLinksViewModel2>
    ): ContactListState =
        ViewModelProvider(fragment, ViewModelFactory { castViewModel(viewModelProvider) })
            .get(ContactLinksViewModel2::class.java)
}
