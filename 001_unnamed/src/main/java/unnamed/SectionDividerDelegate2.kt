/*
 * Shows BusinessDetailsAction.Reset items as a section divider row.
 */
package unnamed

import ai.sync.calls.priceproposal.feature.businessdetails.BusinessDetailsAction
import com.tormetia.leader.R

class SectionDividerDelegate2 : ItemBinder<BusinessDetailsAction.Reset>() {
    override val layoutId: Int = R.layout.item_section_divider

    /**
     * The item at position is matched by its runtime type alone.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is BusinessDetailsAction.Reset
    }

    /**
     * Nothing from the item is bound, so the row shows the layout as inflated.
     */
    override fun onBind(
        position: Int,
        item: BusinessDetailsAction.Reset,
        viewHolder: ItemBinder.ViewHolder
    ) {

    }
}
