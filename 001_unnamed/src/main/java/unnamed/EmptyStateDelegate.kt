package unnamed

import com.tormetia.leader.R

/**
 * Delegate for rendering [ContactListItems2.EmptyState]: the list's "no contacts found" row.
 */
class EmptyStateDelegate : ItemBinder<ContactListItems2.EmptyState>() {
    override val layoutId: Int
        get() = R.layout.item_contact_list_empty_state

    /** The layout's text is fixed, so there is nothing to bind. */
    override fun onBind(position: Int, item: ContactListItems2.EmptyState, viewHolder: ViewHolder) = Unit

    override fun isForViewType(items: List<*>, position: Int) = items[position] is ContactListItems2.EmptyState
}
