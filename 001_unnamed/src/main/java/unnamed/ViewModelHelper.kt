/*
 * Builds an Adapter that holds a single SimilarContactDelegate. It also gets the ContactsPresenter
 * for a fragment through ViewModelProvider, using a factory that takes the instance from the given
 * provider.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelHelper {

    companion object {
        private fun unwrapViewModel(provider: Provider2<*>): ViewModel {
            // The cast throws ClassCastException if the provider supplies something that is not a
            // ViewModel.
            return provider.get() as ViewModel
        }

    }


    fun buildProposalAdapter(proposalAdapter: SimilarContactDelegate): Adapter {
        val adapter = Adapter.Builder()
            .addAdapter(proposalAdapter)
            .build()
        return adapter
    }

    fun createViewModel(
        fragment: SimilarContactsListFragment,
        viewModelProvider: Provider2<ContactsPresenter>
    ): ContactsPresenterContract {
        // The provider is called only when ViewModelProvider has no ContactsPresenter stored for
        // this fragment; an existing one is returned as is.
        val creator: () -> ViewModel = { unwrapViewModel(viewModelProvider) }
        val factory = LambdaViewModelFactory(creator)
        return ViewModelProvider(fragment, factory).get(
            ContactsPresenter::class.java
        )
    }


}
