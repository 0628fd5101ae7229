/*
 * RecyclerView adapter that sends each item to one of several delegates, keyed by integer view
 * type. The Builder assigns view types 0, 1, 2 and so on in the order delegates are added.
 * getItemViewType asks each delegate in key order whether it handles a position, and create, bind
 * and recycle calls then go to the delegate under that key. Items live in an AsyncListDiffer, so
 * setItems computes the diff off the main thread. The currentList that every method reads changes
 * only once that diff is applied.
 */
package unnamed

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import unnamed.LogLevel2.BAS_VIEW_MODEL

/**
 * Creates a Composite Delegate Adapter based on the constructor delegates.
 *
 * @property delegates the map of each view type handled by this adapter.
 */
class CompositeDelegateAdapter(
    private val delegates: SparseArray<AdapterDelegate2<RecyclerView.ViewHolder, Any>>,
    hasStableIds: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the displayed list; count, id, type and bind lookups all read its currentList, so they
     * agree with what was dispatched to RecyclerView.
     */
    private val differ: AsyncListDiffer<Any>

    init {
        // Set in init, before any observer registers, because RecyclerView refuses to change
        // stable-id mode once observers exist.
        setHasStableIds(hasStableIds)
        differ = AsyncListDiffer<Any>(this, ITEM_CALLBACK)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemId(position: Int): Long {
        val list = differ.currentList
        // With stable ids on, an Identifiable item's id as Long is used; other items, or stable
        // ids off, fall back to the base value NO_ID.
        return if (hasStableIds()) (list[position] as? Identifiable)?.id?.toLong() ?: super.getItemId(position)
        else super.getItemId(position)
    }

    override fun getItemViewType(position: Int): Int {
        // The scan runs in ascending key order, so if two delegates accept the same item, the one
        // added first by the Builder wins.
        for (it in 0 until delegates.size()) {
            val delegate = delegates.valueAt(it)
            val currentList = differ.currentList
            if (delegate.isForViewType(currentList, position)) return delegates.keyAt(it)
        }
        // Reached only when no delegate accepts the item; the message carries the position and the
        // item's class to identify the unhandled type.
        throw NullPointerException("Can not get viewType for position " + position + " " + differ.currentList[position].javaClass)
    }

    val items: List<Any>
        get() = differ.currentList

    fun setItems(data: List<Any>) {
        Logger.i(BAS_VIEW_MODEL) { "updateData" }
        // Returns at once; the new list and its change events arrive only after the diff
        // completes, so items may still hold the old list right after this call.
        differ.submitList(data)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Resolves the view type again for this position; if no delegate is found it only logs, so
        // the holder keeps its previous content.
        val delegate = delegates.get(getItemViewType(position))
        if (delegate != null) {
            val currentList: List<Any> = differ.currentList
            delegate.onBindViewHolder(holder, currentList, position, payloads)
        } else Logger.i(BAS_VIEW_MODEL) { "can not find adapter for position $position" }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType comes from getItemViewType, so it is a key that exists in delegates.
        return delegates.get(viewType).onCreateViewHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Uses the view type recorded on the holder rather than a position, because a recycled
        // holder may no longer map to any item.
        delegates.get(holder.itemViewType).onRecycled(holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val delegate = delegates.get(getItemViewType(position))
        if (delegate != null) {
            val currentList: List<Any> = differ.currentList
            delegate.onBindViewHolder(holder, currentList, position)
        } else Logger.i(BAS_VIEW_MODEL) { "can not find adapter for position $position" }
    }


    class Builder {

        private val delegates: SparseArray<AdapterDelegate2<RecyclerView.ViewHolder, Any>> = SparseArray()
        /**
         * Keys are consecutive view types starting at 0.
         */
        private var nextViewType = 0
        var hasStableIds = false

        fun addDelegate(delegateAdapter: AdapterDelegate2<*, *>): Builder {
            // The cast is unchecked, so the delegate's own holder and item types are not verified
            // here; isForViewType is what keeps each delegate to its own items.
            delegates.put(nextViewType++, delegateAdapter as AdapterDelegate2<RecyclerView.ViewHolder, Any>)
            return this
        }

        fun build(): CompositeDelegateAdapter {
            // Passes the builder's own SparseArray without copying it, so the built adapter sees
            // that same map.
            return CompositeDelegateAdapter(delegates, hasStableIds)
        }
    }

    companion object {
        val ITEM_CALLBACK: DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                var result = false
                // Items of different classes are never the same. Same-class Identifiable items
                // match by id and others by equals. For example, two items of one class with id 5
                // but different fields count as the same item; areContentsTheSame then returns
                // false and the row is rebound in place.
                if (oldItem.javaClass == newItem.javaClass) {
                    result = if (oldItem is Identifiable && newItem is Identifiable) {
                        oldItem.id == newItem.id
                    } else {
                        oldItem == newItem
                    }
                }
                Logger.i(BAS_VIEW_MODEL) {"areItemsTheSame $result"}
                return result
            }

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // Full equals check; DiffUtil calls it only for pairs that areItemsTheSame
                // accepted.
                val result = oldItem == newItem
                Logger.i(BAS_VIEW_MODEL) {"areContentsTheSame $result"}
                return result
            }

            override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
                // ItemReplacer items build their own payload from the new item; any other pair
                // yields Unit, which still reaches the delegate as a payload.
                val result = if (oldItem is ItemReplacer) {
                    oldItem.replace(newItem)
                } else Unit
                Logger.i(BAS_VIEW_MODEL) {"getChangePayload $result"}
                return result
            }
        }
    }
}
