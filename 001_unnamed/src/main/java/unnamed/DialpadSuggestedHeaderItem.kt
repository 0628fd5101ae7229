/*
 * Binds the section-header rows of the dialpad suggestion list by claiming any SectionHeader item
 * and inflating a fixed layout, with nothing bound to it.
 */
package unnamed

import com.tormetia.leader.R

class DialpadSuggestedHeaderItem : ItemBinder<Contact3.SectionHeader>() {
    override val layoutId: Int get() {
        return R.layout.item_dialpad_suggested_header
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is Contact3.SectionHeader
    }

    override fun onBind(position: Int, item: Contact3.SectionHeader, viewHolder: ItemBinder.ViewHolder) = Unit
}
