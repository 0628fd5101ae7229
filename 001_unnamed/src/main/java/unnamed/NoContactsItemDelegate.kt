package unnamed

import com.tormetia.leader.R

/**
 * Delegate for rendering [NoContactsItem].
 */
class NoContactsItemDelegate : ItemRenderer<NoContactsItem>() {
    override val layoutId: Int
        get() = R.layout.item_no_contacts

    /**
     * The layout has no item data, so there is nothing to bind.
     */
    override fun onBind(position: Int, item: NoContactsItem, viewHolder: ItemViewHolder) = Unit

    /**
     * Matches purely on the runtime type of the item.
     */
    override fun isForViewType(items: List<*>, position: Int) = items[position] is NoContactsItem
}
