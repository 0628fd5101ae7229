/*
 * Shows the item_divider layout for ContactField.Unspecified list items. The view needs no data,
 * so onBind does nothing and isForViewType matches on the item's type alone.
 */
package unnamed

import com.tormetia.leader.R

class DividerAdapterDelegate : ItemBinder<ContactField.Unspecified>() {

    override val layoutId = R.layout.item_divider

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactField.Unspecified
    }

    override fun onBind(
        position: Int,
        item: ContactField.Unspecified,
        viewHolder: ItemBinder.ViewHolder
    ) {

    }

}
