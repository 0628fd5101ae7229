/*
 * Row delegate that shows the item_section_divider layout for PlaceResultSearch entries and binds
 * no data.
 */
package unnamed

import com.tormetia.leader.R

internal class SectionDividerDelegate : ItemBinder<PlaceResult.PlaceResultSearch>() {
    override val layoutId: Int
        get() = R.layout.item_section_divider

    override fun onBind(position: Int, item: PlaceResult.PlaceResultSearch, viewHolder: ItemBinder.ViewHolder) {
    }

    /**
     * Chooses this delegate for a position only when the item there is a PlaceResultSearch.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is PlaceResult.PlaceResultSearch
    }
}
