/*
 * Provides the ContactListViewModel class and wraps a single ContactListAdapter in a built
 * DiffAdapter.
 */
package unnamed

class AdapterViewModelProvider : BaseViewModelProvider<EmptyTextListFragment, ContactListViewModel, ContactListView>() {

    override val viewModelClass = ContactListViewModel::class.java

    fun buildAdapterView(adapter: ContactListAdapter) = DiffAdapter.Builder().add(adapter).build()
}
