/*
 * Binds divider entries of the contact edit list to the divider layout; the entry carries no data,
 * so nothing is bound per row.
 */
package unnamed

import ai.sync.calls.calls.info.contact.edit.ContactEditContract.ContactItem
import com.tormetia.leader.R

class DividerItemDelegate : ItemBinder<ContactItem.DividerItem>() {
    override val layoutId get() = R.layout.item_divider

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactItem.DividerItem
    }

    override fun onBind(position: Int, item: ContactItem.DividerItem, viewHolder: ViewHolder) {

    }
}
