/*
 * Binds AboutItem.DividerItem entries to the item_about_divider layout. It claims a position only
 * when that item is a DividerItem, and binding sets no data.
 */
package unnamed

import ai.sync.calls.activity.about.AboutItem
import com.tormetia.leader.R

class DividerDelegate : ItemBinder<AboutItem.DividerItem>() {
    override val layoutId: Int get() = R.layout.item_about_divider

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is AboutItem.DividerItem
    }

    override fun onBind(position: Int, item: AboutItem.DividerItem, viewHolder: ItemBinder.ViewHolder) {
    }

}
