/*
 * Feeds a RecyclerView by diffing each new list against the current items with DiffUtil, then
 * swapping the items and dispatching the computed changes. The Builder gives each delegate a
 * view-type key in order of addition. No scheduler is set on the Single, so the diff runs on the
 * thread that calls update.
 */
package unnamed

import android.util.SparseArray
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy

class DiffAdapter(typeToAdapterMap: SparseArray<AdapterDelegate<*, *>>) :
    ItemAdapter(typeToAdapterMap as SparseArray<AdapterDelegate<RecyclerView.ViewHolder, Any>>) {

    private var disposable: Disposable? = null

    private fun applyDiffResult(nextItems: List<Any>, diffResult: DiffUtil.DiffResult) {
        // Items are replaced before dispatching so positions reported by the diff match the list
        // the adapter now holds.
        items.clear()
        items.addAll(nextItems)
        diffResult.dispatchUpdatesTo(this@DiffAdapter)
    }

    private fun calculateDiff(nextItems: List<Any>): DiffUtil.DiffResult {
        return DiffUtil.calculateDiff(ListDiffCallback(nextItems, this.items))
    }

    fun update(newData: List<Any>) {
        disposable?.dispose()
        val diffUtil = Single.fromCallable { calculateDiff(newData) }
        disposable = diffUtil.subscribeBy { applyDiffResult(newData, it) }
    }

    class Builder {
        private var count = 0
        private val builder = SparseArray<AdapterDelegate<*, *>>()

        fun add(delegateAdapter: AdapterDelegate<*, *>): Builder {
            // count++ hands out keys 0, 1, 2 in the order add is called.
            builder.put(count++, delegateAdapter)
            return this
        }

        fun build(): DiffAdapter {
            return DiffAdapter(builder)
        }
    }

}
