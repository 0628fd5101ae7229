/*
 * Binds contact rows in a sectioned, selectable RecyclerView list. ContactListDelegate2 supplies
 * FlippableAdapter with the row layout, binding factory, data holder and selection manager. onBind
 * passes each row to the top-level bindContact, which styles the row, shows its selection state
 * and sets the click handler. A click runs toggleSelection, which reads the selection before
 * calling flipOrClick, so the choice between editor and card depends on the state before the
 * click. viewModel is public because the top-level helpers reach it through the delegate.
 */
package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

@Suppress("FunctionName")
open class ContactListDelegate2(
    private val isMultipleSelection: Boolean,
    val viewModel: ShareContactView,
    adapter: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    adapterDataHolder: SectionedData<ContactListItems.ContactItem>,
    private val delegate: SelectionManager<RecyclerView.ViewHolder>,
) : FlippableAdapter<ContactListItems.ContactItem, ContactListDelegate2.ContactViewHolder, RecyclerView.ViewHolder>(
    adapter, adapterDataHolder, delegate
) {

    override val layoutId: Int = R.layout.item_contact_list_contact

    override val bindingFactory: (View) -> ViewBinding = ItemContactListContactBinding::bind

    override val dataHolder: SectionedData<ContactListItems.ContactItem> = adapterDataHolder

    override val selectionDelegate get() = delegate

    /**
     * Returns the constructor flag, not the state of any row, so it is true whenever multiple
     * selection is on.
     */
    override fun isAllSelected(): Boolean = isMultipleSelection

    /**
     * The binding is cast to ItemContactListContactBinding, which matches layoutId and
     * bindingFactory; those three must be changed together.
     */
    override fun onBind(
        position: Int,
        item: ContactListItems.ContactItem,
        viewHolder: BindingViewHolder
    ) {
        viewHolder.withBinding<ItemContactListContactBinding> {
            bindContact(
                viewHolder,
                this@ContactListDelegate2,
                position,
                item,
                this
            )
        }
    }

    override fun createViewHolder(parent: View): BindingViewHolder =
        ContactViewHolder(bindingFactory(parent))

    /**
     * Takes a position only when the item there is a ContactItem; the position must be a valid
     * index into items.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactListItems.ContactItem
    }


    class ContactViewHolder(binding: ViewBinding) : SelectableViewHolder(binding)
}

/**
 * When the row was selected before the click, the contact editor opens; otherwise the contact card
 * opens. The flipOrClick lambda, which reports the contact through onContactSelected, is passed to
 * the selection logic separately from this choice.
 */
private fun toggleSelection(listDelegate: ContactListDelegate2, position: Int, contact: ContactListItems.ContactItem) {
    val selected = listDelegate.isSelected(position)
    listDelegate.flipOrClick(position) {
        openContact(listDelegate, contact)
    }
    if (selected) listDelegate.viewModel.openContactEditor(contact.uuid, contact) else listDelegate.viewModel.openContactCard(
        contact.uuid,
        contact
    )
}

private fun openContact(listDelegate: ContactListDelegate2, contact: ContactListItems.ContactItem) {
    listDelegate.viewModel.onContactSelected(contact)
}

private fun bindContact(
    viewHolder: BindingListAdapter.BindingViewHolder, listDelegate: ContactListDelegate2, position: Int,
    contact: ContactListItems.ContactItem, binding: ItemContactListContactBinding
) {
    binding.root.setBackgroundResource(R.drawable.bg_contact_list_selectable)
    // The activated state is set on every bind, so a recycled view does not keep the previous
    // row's selection.
    viewHolder.itemView.isActivated = listDelegate.isSelected(position)
    // The second argument is false in dark mode and true otherwise.
    binding.contactInfo.setDividerVisible(contact.phone, !ContextUtils.getContext(binding).run { isDarkMode() })
    binding.nameText.setTextColor(
        ContextCompat.getColor(ContextUtils.getContext(binding), R.color.text)
    )
    binding.nameText.text = contact.displayName
    // The click handler captures this bind's position and contact, and the next bind replaces it.
    binding.setRootSafeClick {
        toggleSelection(listDelegate, position, contact)
    }
    listDelegate.bindFlipState(viewHolder, position)
}
