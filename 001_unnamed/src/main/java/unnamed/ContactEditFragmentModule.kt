/*
 * Supplies the parts a contact edit screen is built from: the phone number argument, the list
 * adapter and the view model. buildAdapter registers each item delegate with a
 * DelegatingDiffAdapter builder. provideViewModel scopes a view model to the fragment through a
 * factory whose creator pulls an instance from an injected Provider and casts it to ViewModel.
 */
package unnamed

import ai.sync.calls.calls.info.contact.edit.ContactEditViewModel
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ContactEditFragmentModule :
    BaseViewModelProvider<CreateContactFragment, CreateContactViewModel, ContactEditContract>() {

    /**
     * Returns null when the fragment has no arguments bundle or nothing is stored under this key.
     */
    fun getPhoneNumberExtra(fragment: Fragment): Args? =
        fragment.arguments?.getParcelable("EXTRA_CONTACT_PHONE_NUMBER")

    /**
     * Delegates are added in the order of the builder chain, not in parameter order, so
     * userInfoAdapter is registered first even though it is the ninth parameter.
     */
    fun buildAdapter(
        editPhoneAdapter: EditPhoneAdapter,
        editWebAdapter: EditWebAdapter,
        editEmailAdapter: EmailFieldItem,
        editEventAdapter: EditEventAdapter,
        editBirthdayAdapter: BirthdayItemAdapterDelegate,
        editAddressAdapter: AddressTypeDelegate,
        addAddressAdapter: AddAddressItem,
        blockDividerAdapter: DividerItemDelegate,
        userInfoAdapter: ContactEditFragment,
        sectionDividerAdapter: SectionDividerAdapter,
        editCustomFieldAdapter: EditCustomFieldAdapter,
    ): DelegatingDiffAdapter = DelegatingDiffAdapter.Builder()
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

    /**
     * ViewModelProvider returns the instance already stored for this fragment when one exists, so
     * the Provider is asked only on the first request; the result is returned typed as
     * ContactFormState.
     */
    fun provideViewModel(
        fragment: Fragment,
        viewModelProvider: Provider<EditViewModel>,
    ): ContactFormState = ViewModelProvider(fragment, ViewModelFactory(
        creator = { viewModelProvider.unwrapViewModel() })
    ).get(EditViewModel::class.java)

    /**
     * Overrides the base class's view model type with CreateContactViewModel.
     */
    override val viewModelClass = CreateContactViewModel::class.java

    /**
     * Compiles only because CreateContactViewModel is a subtype of ContactEditViewModel; no
     * runtime cast happens.
     */
    fun CreateContactViewModel.asEditContact(): ContactEditViewModel = this

    companion object {
        // Returns the provided instance as a ViewModel for the factory.
        @JvmStatic
        fun Provider<*>.unwrapViewModel(): ViewModel = get() as ViewModel
    }
}
