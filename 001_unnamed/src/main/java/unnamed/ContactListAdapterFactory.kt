/*
 * Configures an ArchivedContactListFragment setup. It names ContactActionsPresenter as the model
 * class, builds a DelegatingDiffAdapter by adding the contact, header and divider adapters in that
 * order, and creates a ContactPresenterImpl bound to the given fragment and navigation.
 */
package unnamed

class ContactListAdapterFactory : BaseAdapterFactory<ArchivedContactListFragment, ContactActionsPresenter, ContactDetailViewModel>() {

    override val modelClass: Class<ContactActionsPresenter> = ContactActionsPresenter::class.java

    fun createConcatAdapter(
        contactAdapter: ContactActions3,
        headerAdapter: ContactsHeaderAdapterDelegate,
        dividerAdapter: DividerAdapterDelegate
    ): DelegatingDiffAdapter =
        DelegatingDiffAdapter.Builder()
            .addAdapter(contactAdapter)
            .addAdapter(headerAdapter)
            .addAdapter(dividerAdapter)
            .build()

    fun createPresenter(
        fragment: ArchivedContactListFragment,
        activityNavigation: ContactActionRouter2
    ): ContactActions2 =
        ContactPresenterImpl(fragment, activityNavigation)
}
