package unnamed

import com.tormetia.leader.R

/**
 * The all-contacts page's row for [ContactListItems.Divider] (the leader page uses
 * LeaderContactsDividerDelegate for it).
 */
class LoadingDelegate : ItemBinder<ContactListItems.Divider>() {
    override val layoutId = R.layout.item_contact_list_divider

    /** A divider has no data to bind. */
    override fun onBind(position: Int, item: ContactListItems.Divider, viewHolder: ViewHolder) = Unit

    override fun isForViewType(items: List<*>, position: Int) = items[position] is ContactListItems.Divider
}
