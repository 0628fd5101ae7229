/*
 * Dagger module that exposes ContactDetailsFragment as a Fragment and supplies that fragment's
 * ContactInfoViewModel, typed as ListsViewModel.
 */
package unnamed

import ai.sync.calls.contact.ContactDetailsFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
class ContactDetailsModule2 {

    @Provides
    fun asFragment(fragment: ContactDetailsFragment): Fragment {
        return fragment
    }

    @Provides
    fun provideViewModel(fragment: Fragment, provider: InstanceProvider<ContactInfoViewModel>): ListsViewModel {
        // ViewModelProvider returns the fragment's existing instance when there is one, so
        // provider.get() runs only when none exists yet.
        return ViewModelProvider(fragment, ViewModelFactory { provider.get() })[ContactInfoViewModel::class.java]
    }
}
