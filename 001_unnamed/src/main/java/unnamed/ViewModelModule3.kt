/*
 * Dagger bindings for a contact info list: a DiffAdapter made of eight item delegates, a
 * ContactLinksViewModel scoped to the fragment, and aliases that expose the fragment and the view
 * model under wider types.
 */
package unnamed

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.Module
import dagger.Provides

@Module
class ViewModelModule3 {

    @Provides
    fun provideAdapterFactory(
        webAddressAdapter: WebAddressAdapter,
        mobilePhoneAdapter: MobilePhoneAdapter,
        addressAdapter: ContactAdapter,
        emailAdapter: ContactItemDelegate,
        eventAdapter: ContactEventDelegate,
        landLinePhoneAdapter: LandLinePhoneAdapter,
        faxPhoneAdapter: FaxItemDelegate,
        customFieldAdapter: ContactItemDelegate2
    ): DiffAdapter {
        return DiffAdapter.Builder()
            .add(webAddressAdapter)
            .add(mobilePhoneAdapter)
            .add(addressAdapter)
            .add(emailAdapter)
            .add(eventAdapter)
            .add(landLinePhoneAdapter)
            .add(faxPhoneAdapter)
            .add(customFieldAdapter)
            .build()
    }

    @Provides
    fun provideViewModel(
        fragment: Fragment,
        viewModelProvider: InstanceProvider<ContactLinksViewModel>
    ): ContactLinksView {
        // ViewModelProvider returns the instance already stored for this fragment, so the factory
        // and viewModelProvider.get() run only when no instance exists yet.
        return ViewModelProvider (
            fragment,
            ViewModelFactory { viewModelProvider.get() }
        )[ContactLinksViewModel::class.java]
    }

    /**
     * Lets provideViewModel receive ContactInfoListFragment as its Fragment.
     */
    @Provides
    fun asFragment(fragment: ContactInfoListFragment): Fragment {
        return fragment
    }

    /**
     * Exposes the same view model object as a PhoneEventListener.
     */
    @Provides
    fun asViewModelInterface(viewModel: ContactLinksView): PhoneEventListener {
        return viewModel
    }
}
