/*
 * Supplies the contacts screen's view model, router and list adapter. The view model is looked up
 * through a ViewModelProvider tied to the fragment, then cast to a search-item listener for the
 * adapter side.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ContactsFragmentModule : BaseFragmentModule<ContactsFragment>() {

    fun provideViewModel(fragment: Fragment, viewModel: Provider<ContactsViewModelImpl>): ContactsViewModel {
        // ViewModelProvider returns the instance already stored for the fragment, so the
        // provider's get() runs only when none exists yet.
        return ViewModelProvider(
            fragment,
            ViewModelFactory { viewModel.get() }
        )[ContactsViewModelImpl::class.java]
    }

    fun provideNavigation(navigation: ContactsRouter): MainContactsActivityContract {
        return navigation
    }

    fun castViewModel(viewModel: ContactsViewModel): SearchItemListener {
        // Throws ClassCastException if the view model does not implement SearchItemListener.
        return viewModel as SearchItemListener
    }

    fun createConcatAdapter(contactAdapter: SearchContactItemDelegate): MultiTypeAdapter {
        // Registers the divider delegate before the contact delegate.
        return MultiTypeAdapter.Builder().add(CallLogDividerDelegate2()).add(contactAdapter).build()
    }
}
