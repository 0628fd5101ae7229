package unnamed

import android.util.SparseArray
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter over one list of items: each position goes to the first delegate (lowest
 * view type) that claims it; an unclaimed position gets view type 0, as in MultiTypeAdapter.
 */
open class ItemAdapter(
    private val delegates: SparseArray<AdapterDelegate<RecyclerView.ViewHolder, Any>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: MutableList<Any> = ArrayList()

    fun setItems(newItems: List<Any>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        for (i in 0 until delegates.size()) {
            if (delegates.valueAt(i).isForViewType(items, position)) return delegates.keyAt(i)
        }
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates[holder.itemViewType]?.onBindViewHolder(holder, items, position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        delegates[holder.itemViewType]?.onRecycled(holder)
    }
}
