/*
 * Renders the divider row of the SIM card picker; binding sets nothing, and rows are matched by
 * item type.
 */
package unnamed

import com.tormetia.leader.R

class SimCardPickerDividerDelegate : ItemBinder<SimCardItem.Divider>() {

    override val layoutId = R.layout.item_sim_card_picker_divider

    override fun onBind(position: Int, item: SimCardItem.Divider, viewHolder: ViewHolder) {
        // ignore
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is SimCardItem.Divider
    }
}
