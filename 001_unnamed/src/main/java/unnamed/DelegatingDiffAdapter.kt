/*
 * Extends the multi-type adapter with DiffUtil list replacement, in-place moves, removals and
 * single-item replacement, all working on the inherited items list. updateData and
 * updateDataDiffing compute a diff between the new list and the current items, swap the contents,
 * dispatch the changes to the adapter and then run afterDispatch. Builder assigns each added
 * delegate the next view type index, starting at zero.
 */
package unnamed

import android.util.SparseArray
import androidx.recyclerview.widget.DiffUtil
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.util.Collections

open class DelegatingDiffAdapter(
    typeToAdapterMap: SparseArray<AdapterDelegate2<*, *>>,
) : MultiTypeAdapter(typeToAdapterMap), Adapter2 {

    /**
     * Holds the diff subscription in flight; each update disposes it first, so an earlier result
     * is not applied after a newer request.
     */
    var pendingDiff: Disposable? = null

    fun getPositions(): List<Int> = mutableListOf<Int>().apply {
        repeat(items.size) {
            add(it)
        }
    }

    fun getPositionsForAdapter(adapter: AdapterDelegate2<*, *>): List<Int> = mutableListOf<Int>().apply {
        repeat(items.size) {
            if (adapter.isForViewType(items, it)) {
                add(it)
            }
        }
    }

    /**
     * For n registered delegates this yields 0 through n inclusive, which is n+1 values: three
     * delegates give [0, 1, 2, 3], and none gives an empty list.
     */
    fun getAllPositions(): List<Int> = adapters.size().let { size -> if (size > 0) (0..size).toList() else emptyList() }

    open fun updateData(
        newData: List<Any>,
        callback: DiffUtil.Callback = ListDiffCallback(newData, items),
        afterDispatch: () -> Unit = {},
    ) {
        pendingDiff?.dispose()

        // No scheduler is set, so the diff is computed and applied on the calling thread during
        // subscription.
        pendingDiff = Single.fromCallable { DiffUtil.calculateDiff(callback) }
            .subscribeBy {
                applyDiffAndNotifyAsync(newData, afterDispatch, it)
            }
    }

    open fun updateDataDiffing(
        newData: List<Any>,
        afterDispatch: () -> Unit = {},
    ) {
        pendingDiff?.dispose()

        pendingDiff = Single.fromCallable { calculateDiffFor(newData) }
            .subscribeBy {
                applyDiffAndNotify(newData, afterDispatch, it)
            }
    }

    private fun calculateDiffFor(newData: List<Any>): DiffUtil.DiffResult {
        return DiffUtil.calculateDiff(ListDiffCallback(newData, items))
    }

    private fun applyDiffAndNotify(newData: List<Any>, afterDispatch: () -> Unit, diffResult: DiffUtil.DiffResult) {
        // Items are swapped in before dispatch, so the adapter already reads the new list when the
        // change notices arrive.
        items.clear()
        items.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
        afterDispatch()
    }

    private fun applyDiffAndNotifyAsync(newData: List<Any>, afterDispatch: () -> Unit, diffResult: DiffUtil.DiffResult) {
        items.clear()
        items.addAll(newData)
        diffResult.dispatchUpdatesTo(this)
        afterDispatch()
    }

    override fun onUploadProgress(fromPosition: Int, toPosition: Int) {
        // Moves the row by adjacent swaps. Moving 1 to 3 swaps (1,2) then (2,3), so the item lands
        // at 3 and the old rows 2 and 3 each shift up one.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Puts [item] in place of the first row of its kind: of its class, or of a sibling class under
     * the same parent (e.g. a logo in place of the add-logo row).
     */
    fun updateItem(item: Any) {
        // The sibling rule applies only when the new item's parent class is not Any, so unrelated
        // top-level classes match only by exact class.
        val index = items.indexOfFirst {
            it.javaClass == item.javaClass || (it.javaClass.superclass == item.javaClass.superclass && item.javaClass.superclass != Any::class.java)
        }
        if (index < 0) return
        items[index] = item
        notifyItemChanged(index)
    }

    override fun onRemove(position: Int) {
        if (position in items.indices) items.removeAt(position)
        notifyItemRemoved(position)
    }

    class Builder {

        private var index = 0
        private val adapters = SparseArray<AdapterDelegate2<*, *>>()

        fun addAdapter(delegateAdapter: AdapterDelegate2<*, *>) = this.apply {
            adapters.put(index++, delegateAdapter)
        }

        fun build() = DelegatingDiffAdapter(adapters)
    }
}
