/*
 * Binds the call-log permission row in a list. It claims positions holding BoardItem.LoadingItem,
 * uses the given layout, and calls handleClick on the item view when bound.
 */
package unnamed

import android.view.View
import com.tormetia.leader.R

class GiveCallLogPermissionItem : ItemBinder<BoardItem.LoadingItem>() {

    override val layoutId = R.layout.item_call_feed_give_call_log_permission

    override fun onBind(position: Int, item: BoardItem.LoadingItem, viewHolder: ItemBinder.ViewHolder) {
        viewHolder.withItemView {
            handleClick()
        }
    }


    private fun View.handleClick() {

    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // Assumes position is within items; an out-of-range index throws.
        return items[position] is BoardItem.LoadingItem
    }
}
