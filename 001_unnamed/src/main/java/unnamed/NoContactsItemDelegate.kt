/*
 * Renders the fixed no-contacts row. The layout carries all the content, so onBind does nothing.
 */
package unnamed

import com.tormetia.leader.R

/**
 * Delegate for rendering [ContactListItems2.NoContactsItem].
 */
class NoContactsItemDelegate : ItemBinder<ContactListItems2.NoContactsItem>() {
    override val layoutId: Int
        get() = R.layout.item_no_contacts

    override fun onBind(position: Int, item: ContactListItems2.NoContactsItem, viewHolder: ViewHolder) = Unit

    override fun isForViewType(items: List<*>, position: Int) = items[position] is ContactListItems2.NoContactsItem
}
