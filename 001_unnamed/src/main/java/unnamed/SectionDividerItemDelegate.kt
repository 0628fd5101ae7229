/*
 * Shows ContactField.Unknown entries as item_section_divider rows. It binds no data, so every
 * divider row looks the same.
 */
package unnamed

import com.tormetia.leader.R

class SectionDividerItemDelegate : ItemBinder<ContactField.Unknown>() {

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactField.Unknown
    }

    override val layoutId: Int
        get() = R.layout.item_section_divider

    override fun onBind(position: Int, item: ContactField.Unknown, viewHolder: ViewHolder) { //no op
    }
}
