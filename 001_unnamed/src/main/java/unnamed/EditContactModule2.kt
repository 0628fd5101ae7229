/*
 * Dagger providers for the contact edit screen. One builds the list adapter from the field
 * delegates, one reads the optional parcelable argument, and two fetch view models from
 * lifecycle-scoped ViewModelProviders. The unwrap helpers let each ViewModelFactory lambda return
 * the injected InstanceProvider's instance as a plain ViewModel. A new instance is requested only
 * when the owner's store has none for that class.
 */
package unnamed

import ai.sync.calls.calls.info.contact.edit.ContactEditContract
import ai.sync.calls.calls.info.contact.edit.ContactEditFragment
import ai.sync.calls.calls.info.contact.edit.EditContactActivity
import ai.sync.calls.calls.info.contact.edit.EditContactActivityViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Provides

class EditContactModule2 : BaseConverter<ContactEditFragment>() {

    /**
     * Widens the provided instance to ViewModel for the factory; get() runs only when the factory
     * is invoked.
     */
    fun unwrapContactViewModel(viewModelProvider: InstanceProvider<ContactEditViewModel>): ViewModel {
        return viewModelProvider.get()
    }

    fun unwrapEditContactViewModel(viewModelProvider: InstanceProvider<EditContactActivityViewModel>): ViewModel {
        return viewModelProvider.get()
    }

    @Provides
    fun buildAdapter(
        editPhoneAdapter: PhoneNumberAdapterDelegate,
        editWebAdapter: EditWebAdapter,
        editEmailAdapter: EmailFieldItem,
        editEventAdapter: DateFieldAdapterDelegate,
        editBirthdayAdapter: BirthdayItemAdapterDelegate,
        editAddressAdapter: AddressTypeDelegate,
        addAddressAdapter: AddAddressItem,
        blockDividerAdapter: DividerItemDelegate,
        userInfoAdapter: UserInfoAdapterDelegate,
        sectionDividerAdapter: SectionDividerAdapter,
        editCustomFieldAdapter: CustomFieldItem,
    ): DelegatingDiffAdapter {
        // Delegates are registered in this order, from the user info header first to the custom
        // fields last.
        return DelegatingDiffAdapter.Builder()
            .addAdapter(userInfoAdapter)
            .addAdapter(editPhoneAdapter)
            .addAdapter(editWebAdapter)
            .addAdapter(editEmailAdapter)
            .addAdapter(editEventAdapter)
            .addAdapter(editBirthdayAdapter)
            .addAdapter(editAddressAdapter)
            .addAdapter(addAddressAdapter)
            .addAdapter(blockDividerAdapter)
            .addAdapter(sectionDividerAdapter)
            .addAdapter(editCustomFieldAdapter)
            .build()
    }

    @PerFragment
    @Provides
    fun getContactPhoneNumber(fragment: Fragment): ContactEditNavigation.Args? {
        // Returns null when the fragment has no arguments or the key is missing.
        return fragment.arguments?.getParcelable("EXTRA_CONTACT_PHONE_NUMBER")
    }

    @PerFragment
    @Provides
    fun getFragmentViewModel(
        fragment: Fragment,
        viewModelProvider: InstanceProvider<ContactEditViewModel>,
    ): IContactEditViewModel {
        // Scoped to the fragment's store: repeated requests for the same fragment return the
        // stored ContactEditViewModel, which survives configuration changes. The factory lambda
        // runs only on the first request.
        return ViewModelProvider(
            fragment,
            ViewModelFactory { unwrapContactViewModel(viewModelProvider) }
        )[ContactEditViewModel::class.java]
    }

    @PerActivity
    @Provides
    fun getActivityViewModel(
        activity: EditContactActivity,
        viewModelProvider: InstanceProvider<EditContactActivityViewModel>,
    ): ContactEditContract {
        // Same pattern scoped to the activity's store, so repeated requests within one activity
        // return the same EditContactActivityViewModel, exposed as ContactEditContract.
        return ViewModelProvider(
            activity,
            ViewModelFactory { unwrapEditContactViewModel(viewModelProvider) }
        )[EditContactActivityViewModel::class.java]
    }
}
