/*
 * Shows ListItem entries through ClickableItemViewHolder and hands each one the click callback;
 * DIFF_CALLBACK lets list updates redraw only the rows that changed.
 */
package unnamed

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil

/**
 * Adapter for the item list
 */
class ItemListAdapter(
    private val onItemClick: (ListItem) -> Unit
) : BaseBindingListAdapter<ListItem>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ListItem, out ViewDataBinding> {
        return ClickableItemViewHolder(inflateBinding(parent, R.layout.item_list_item), onItemClick)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListItem>() {
            // Items with the same id count as one row, even when their other fields differ.
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean = oldItem.id == newItem.id
            // Uses ListItem's equals; when it returns false, the row is bound again.
            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean =  oldItem == newItem
        }
    }
}
