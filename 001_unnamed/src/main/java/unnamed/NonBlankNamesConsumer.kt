/*
 * RxJava consumer that saves the order of the received items' display names, but only under custom
 * sorting with an unbounded sync period.
 */
package unnamed

import io.reactivex.rxjava3.functions.Consumer

class NonBlankNamesConsumer(
    private val sortType: SortType,
    private val syncPeriod: SyncPeriod,
    private val viewModel: BoardViewModel
) : Consumer<List<ContactItem>> {

    override fun accept(members: List<ContactItem>) {
        if (sortType == SortType.CUSTOM && syncPeriod == SyncPeriod.Unbounded) {
            // Blank names are dropped, so the saved order can be shorter than members.
            val names = members.map { it.displayName }.filter { !it.isBlank() }
            viewModel.saveContactOrder(names.toMutableList())
        }
    }
}
