/*
 * Binder for the archived-contacts header row. It claims any position holding a
 * ContactItem.ArchivedHeader and binds nothing, so the layout is shown as inflated.
 */
package unnamed

import com.tormetia.leader.R

class ArchivedContactHeaderDelegate : ItemBinder<ContactItem.ArchivedHeader>() {
    override val layoutId: Int = R.layout.item_archived_contact_header

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position].let {
        it is ContactItem.ArchivedHeader
    }

    override fun onBind(
        position: Int,
        item: ContactItem.ArchivedHeader,
        viewHolder: ViewHolder
    ) = Unit
}
