package unnamed

import android.view.View
import com.tormetia.leader.R

class GiveContactsPermissionItem :
    ItemBinder<BoardItem.ErrorItem>() {
    override fun getLayoutId(): Int =
        R.layout.item_call_feed_give_contacts_permission

    /**
     * Claims every ErrorItem at the position, so this binder renders all error rows of that type.
     */
    override fun isForViewType(items: List<Any?>, position: Int): Boolean =
        items[position] is BoardItem.ErrorItem

    override fun onBind(position: Int, item: BoardItem.ErrorItem, viewHolder: ItemBinder.ViewHolder) {
        viewHolder.withItemView { view -> onHeaderClicked(view) }
    }

    fun onHeaderClicked(header: View) {
    }
}
