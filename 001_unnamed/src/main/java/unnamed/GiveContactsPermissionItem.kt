/*
 * Renders error items in a list with the contacts-permission layout.
 */
package unnamed

import android.view.View
import com.tormetia.leader.R

class GiveContactsPermissionItem :
    ItemBinder<BoardItem.ErrorItem>() {
    override val layoutId: Int =
        R.layout.item_call_feed_give_contacts_permission

    /**
     * Matches any ErrorItem, so every error kind at that position gets this layout.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean =
        items[position] is BoardItem.ErrorItem

    override fun onBind(position: Int, item: BoardItem.ErrorItem, viewHolder: ItemBinder.ViewHolder) {
        viewHolder.withItemView { onHeaderClicked(this) }
    }

    fun onHeaderClicked(header: View) {
    }
}
