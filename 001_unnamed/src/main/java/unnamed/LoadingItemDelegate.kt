/*
 * Item binder that shows the call-feed loading layout for any board header item. Binding sets
 * nothing, because the layout takes no data from the item.
 */
package unnamed

import android.view.View
import com.tormetia.leader.R

class LoadingItemDelegate : ItemBinder<BoardItem.HeaderItem>() {
    override fun isForViewType(items: List<*>, position: Int): Boolean =
        items[position] is BoardItem.HeaderItem

    override val layoutId: Int = R.layout.item_call_feed_loading

    override fun onBind(
        position: Int,
        item: BoardItem.HeaderItem,
        viewHolder: ViewHolder
    ) {
        viewHolder.withItemView { bindHeader(this) }
    }

    fun bindHeader(header: View) = Unit // no bind needed
}
