/*
 * Extends the blocked-user row binder with a more button that opens a dropdown menu. Picking an
 * entry in that menu deletes the row's contact through the view model.
 */
package unnamed

import com.tormetia.leader.R

/** Contact row with a "keep showing" popup menu. */
class KeepShowingItem(callerUtils: ContactDisplayFormatter, private val viewModel: ContactListViewModel) : BlockedUserItemDelegate(callerUtils) {

	override fun bind(position: Int, item: Contact, viewHolder: ViewBindingItem.ViewHolder<ItemKeepShowingBinding>) {
		super.bind(position, item, viewHolder)
		viewHolder.withBinding { binding -> bindKeepShowingMenu(item, binding) }
	}

	private fun bindKeepShowingMenu(contact: Contact, binding: ItemKeepShowingBinding) {
		// A new menu is built on each bind and captures that bind's contact, so recycled views act
		// on their current item.
		val menu = ItemMenu(binding.contextOf(), R.layout.menu_keep_showing).apply {
			setOnItemSelected { onKeepShowingSelected(contact, it) }
		}
		binding.moreButton.setOnClickListener { menu.showAsDropDown(binding.moreButton) }
	}

	/**
	 * The selected position is ignored, so every menu entry calls deleteContact.
	 */
	private fun onKeepShowingSelected(contact: Contact, position: Int) { viewModel.deleteContact(contact) }
}
