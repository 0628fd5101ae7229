/*
 * Binds CallEvent.Empty entries to the divider layout. The item carries no data, so binding does
 * nothing.
 */
package unnamed

import com.tormetia.leader.R

class CallLogDividerDelegate : ItemBinder<CallEvent.Empty>() {

    override val layoutId: Int = R.layout.item_full_call_log_divider

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is CallEvent.Empty
    }

    override fun onBind(
        position: Int,
        item: CallEvent.Empty,
        viewHolder: ViewHolder
    ) {
        // no ops
    }
}
