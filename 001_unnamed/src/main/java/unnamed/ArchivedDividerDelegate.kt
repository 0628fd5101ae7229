/*
 * Binds the archived-divider row in a contact list: it claims positions holding that item and
 * shows a fixed layout with no per-item data.
 */
package unnamed

import com.tormetia.leader.R

class ArchivedDividerDelegate : ItemBinder<ContactItem.ArchivedDividerItem>() {
  override val layoutId: Int = R.layout.item_archived_divider
  override fun isForViewType(items: List<*>, position: Int): Boolean = items[position] is ContactItem.ArchivedDividerItem
  override fun onBind(position: Int, item: ContactItem.ArchivedDividerItem, viewHolder: ViewHolder) {}
}
