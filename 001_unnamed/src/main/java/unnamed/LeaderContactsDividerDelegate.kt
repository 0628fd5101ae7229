/*
 * Binds divider rows in the contact list. It claims every Divider item and fills in nothing.
 */
package unnamed

import com.tormetia.leader.R

class LeaderContactsDividerDelegate : ItemBinder<ContactListItems.Divider>() {
    override val layoutId = R.layout.item_leader_contacts_list_divider

    /**
     * The divider layout is static, so there is nothing to bind.
     */
    override fun onBind(position: Int, item: ContactListItems.Divider, viewHolder: ViewHolder) = Unit
    override fun isForViewType(items: List<*>, position: Int) = items[position] is ContactListItems.Divider
}
