/*
 * Wires the contact message list: it builds a one-delegate diff adapter from the business-card
 * item and gets the list view model scoped to the fragment.
 */
package unnamed

import ai.sync.calls.businesscard.feature.contactdetails.ContactMessageListFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ContactMessageModule {

    fun unwrapViewModel(messageListViewModelProvider: Provider<ContactMessagesViewModel>): ViewModel {
        return messageListViewModelProvider.get()
    }

    fun createAdapter(messageAdapter: ContactBusinessCardItem): DelegatingDiffAdapter {
        return DelegatingDiffAdapter.Builder()
            .addAdapter(messageAdapter)
            .build()
    }

    fun createViewModel(
        fragment: ContactMessageListFragment,
        viewModelProvider: Provider<ContactMessagesViewModel>,
    ): ContactMessageViewModel {
        // ViewModelProvider reuses a view model the fragment already holds, so the factory lambda
        // and the injected provider run only when none exists yet.
        return ViewModelProvider(fragment, ViewModelFactory { unwrapViewModel(viewModelProvider) })
            .get(ContactMessagesViewModel::class.java)
    }
}
