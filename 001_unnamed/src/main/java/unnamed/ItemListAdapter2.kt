/*
 * Shows CalendarItem rows in a RecyclerView, passing each item to ItemRenderer together with the
 * holder's view state and the selection callback. Assigning items replaces the list and hands both
 * the old and new lists to dispatchDiff. Week headers get their own view type, which is passed
 * straight to inflate2 when a holder is created.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ItemListAdapter2(
    private val itemRenderer: ItemRenderer,
    private val onSelection: (CalendarItem.DayOfMonth) -> Unit
) :
    RecyclerView.Adapter<ItemViewHolder2>() {

    var items: List<CalendarItem>? = null
        set(value) {
            // The previous list is saved before the swap so dispatchDiff can compare it with the
            // new one.
            val oldValue = field
            field = value
            dispatchDiff(oldValue, value, this)
        }

    override fun getItemCount(): Int = if (items != null) items!!.size else 0

    init {
        setHasStableIds(true)
    }

    /**
     * The stable id is the position, so an id stays with the slot rather than with the item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return when (items?.get(position)) {
            is CalendarItem.WeekHeader -> weekHeaderId

            else -> itemId
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder2, position: Int) {
        run {
            if (items != null) {
                val item = items!![position]
                if (item != null) {
                    itemRenderer.render(item, holder.itemView, holder.viewState(), onSelection)
                    return
                }
            }
            // Reached only when there is no list or the item at this position is null. Nothing is
            // rendered then.
            ErrorLogger.log("Impossible!")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder2 {
        val view = parent.inflate2(viewType)

        return ItemViewHolder2(view)
    }
}
