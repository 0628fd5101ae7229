/*
 * Binds SearchItem.Empty entries as a static divider row: its layout has nothing to fill in, so
 * onBind does nothing.
 */
package unnamed

import ai.sync.calls.search.base.SearchItem
import com.tormetia.leader.R

class CallLogDividerDelegate2 : ItemBinder<SearchItem.Empty>() {
    override val layoutId = R.layout.item_call_log_divider

    override fun onBind(position: Int, item: SearchItem.Empty, viewHolder: ViewHolder) = Unit

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is SearchItem.Empty
}
