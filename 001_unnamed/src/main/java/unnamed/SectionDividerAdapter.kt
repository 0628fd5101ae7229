package unnamed

import ai.sync.calls.calls.info.contact.edit.ContactEditContract.ContactItem
import com.tormetia.leader.R

/** The separator between the entries of one section of the contact form; nothing to bind. */
class SectionDividerAdapter : ItemBinder<ContactItem.SeparatorItem>() {
    override val layoutId get() = R.layout.item_section_divider

    override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is ContactItem.SeparatorItem

    override fun onBind(position: Int, item: ContactItem.SeparatorItem, viewHolder: ViewHolder) {}
}
