/*
 * Ties ProposalViewModel to its state type and FileManager. It re-exposes the navigation objects
 * under their listener and dialog interfaces, and builds an adapter holding one
 * FileIssueItemDelegate.
 */
package unnamed

class ProposalViewModelSpec : BaseViewModelBinding<ProposalViewModelState, ProposalViewModel, FileManager>() {
    override val viewModelClass = ProposalViewModel::class.java

    fun toNavigation(navigation: FileNavigation): FileListener = navigation

    fun toRouter(navigation: DialogNavigation): ConfirmDialogs = navigation

    fun buildAdapter(adapter: FileIssueItemDelegate): Adapter<Any, BaseViewHolder<*>> {
        return Adapter.Builder()
            .addAdapter(adapter)
            .build()
    }
}
