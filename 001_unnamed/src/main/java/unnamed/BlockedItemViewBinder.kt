/*
 * Binds a blocked-contact row by running the inherited binding, then attaching a popup menu that
 * asks the view model to unblock that row's contact when an item is selected; tapping the anchor
 * shows the menu.
 */
package unnamed

import com.tormetia.leader.R

class BlockedItemViewBinder(
    private val viewModel: BlockedItemViewModel,
    callerUtils: ContactDisplayFormatter
) : BlockedUserItemDelegate<Contact, Contact>(callerUtils) {

    override fun bindItem(position: Int, item: Contact, viewHolder: ViewHolder) {
        super.bindItem(position, item, viewHolder)
        viewHolder.withBinding<ItemBinding> {
            bindMenu(item)
        }
    }

    private fun ItemBinding.bindMenu(item: Contact) {
        // A fresh menu is built on every bind, so the listeners of a recycled row refer to the
        // contact bound last.
        val menu = ItemPopupMenu(contextOf(), R.layout.menu_item_unblock)
        menu.setOnItemSelected {
            viewModel.unblock(item)
        }
        menuAnchor.setOnClickListener {
            menu.showAsDropDown(menuAnchor)
        }
    }
}
