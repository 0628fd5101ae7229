/*
 * Binds the divider row of a contact list, which uses a fixed layout and has no data to fill.
 */
package unnamed

import com.tormetia.leader.R

class ContactListDividerDelegate : ItemBinder<ContactListItems.Divider>() {
    override fun isForViewType(items: List<*>, position: Int) = items[position] is ContactListItems.Divider
    override val layoutId: Int = R.layout.item_contact_list_divider
    override fun onBind(position: Int, item: ContactListItems.Divider, viewHolder: ItemBinder.ViewHolder) {
        // The divider has no content to bind
    }
}
