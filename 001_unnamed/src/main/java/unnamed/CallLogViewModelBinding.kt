/*
 * Binds CallLogViewModel as the view model class for BlockListFragment and builds a DiffAdapter
 * with a single blocked-item binder.
 */
package unnamed

class CallLogViewModelBinding : BaseViewModelProvider<BlockListFragment, CallLogViewModel, BlockListViewModel>() {

    override val viewModelClass: Class<CallLogViewModel> = CallLogViewModel::class.java

    fun buildAdapter(binder: BlockedItemViewBinder): DiffAdapter {
        return DiffAdapter.Builder()
            .add(binder)
            .build()
    }
}
