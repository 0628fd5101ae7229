/*
 * Supplies the price proposal screen's fragment, its navigator and a presenter held by a
 * ViewModel.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.view.priceproposal.PriceProposalNavigator
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelProviders {

    fun provideFragment(fragment: PriceProposalFragment): Fragment = fragment


    fun providePresenter(fragment: PriceProposalFragment): PriceProposalNavigation = PriceProposalNavigator(fragment)


    /**
     * The ViewModel is kept in the fragment's ViewModelStore. The factory, and with it
     * viewModelProvider.get(), runs only when that store has no PriceProposalSharePresenter yet.
     */
    fun provideSharedViewModel(
        fragment: Fragment,
        viewModelProvider: Provider<PriceProposalSharePresenter>
    ): PriceProposalView {
        val factory = ViewModelFactory { viewModelProvider.get() }
        return ViewModelProvider(fragment, factory)
            .get(PriceProposalSharePresenter::class.java)
    }
}
