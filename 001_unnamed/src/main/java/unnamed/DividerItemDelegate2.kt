/*
 * Binds BoardItem.EndItem entries to the divider layout; on bind, the item view goes to
 * handleHeaderClick.
 */
package unnamed

import android.view.View
import com.tormetia.leader.R

class DividerItemDelegate2 : ItemBinder<BoardItem.EndItem>() {

    override fun onBind(
        position: Int,
        item: BoardItem.EndItem,
        viewHolder: ItemBinder.ViewHolder,
    ) {
        viewHolder.withItemView {
            handleHeaderClick(this)
        }
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // Chosen only when the item at position is an EndItem.
        return items[position] is BoardItem.EndItem
    }

    override val layoutId get() = R.layout.item_divider

    fun handleHeaderClick(header: View) {
    }
}
