/*
 * Renders each DeviceContact row of a selectable contact list, binding the name, phone divider,
 * click handlers and flip state, and sends a tapped contact to the view model's addContact. The
 * toolbar, view model, sectioned data, selection manager and adapter provider are handed to
 * AbstractToolbarAdapter, and the overrides below return those same objects. Rows are built by
 * inflating the layout, binding it through ContactItemBinder and wrapping the result in a
 * ContactViewHolder. An archive action with every item selected skips the base handling and
 * deletes the flipped items.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class ContactListDelegate(
    private val recyclerView: Toolbar,
    private val viewModel: ContactListActions,
    fastScrollAdapterProvider: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    sectionedDataFactory: SectionedData<ContactListItems2.DeviceContact>,
    viewHolderCache: SelectionManager<RecyclerView.ViewHolder>
) : AbstractToolbarAdapter<ContactListItems2.DeviceContact, ContactListDelegate.ContactViewHolder, RecyclerView.ViewHolder>(
    fastScrollAdapterProvider,
    sectionedDataFactory,
    viewHolderCache,
    viewModel,
    recyclerView
) {

    /**
     * Returned by isSelectable; it starts false and nothing in this class reassigns it.
     */
    private var selectionEnabled = false

    override val layoutId = R.layout.item_contact_list_contact

    /**
     * Turns an inflated row view into ItemContactListContactBinding, which onBind later expects
     * when it casts the binding.
     */
    override val bindingFactory: (View) -> ViewBinding
        get() = ContactItemBinder

    override fun canSelect(id: Int): Boolean {
        // With every item selected, archive hands the flipped items to onSelectedDelete and
        // returns true without calling super. Each flipped item must be a Receiver, or
        // the cast throws.
        return if (id == R.id.id_archive && isAllItemsSelected()) {
            val contacts = flippedItems.map { it as Receiver }
            viewModel.onSelectedDelete(contacts)
            true
        } else {
            super.canSelect(id)
        }
    }

    override fun getToolbar(): Toolbar = recyclerView

    override fun getViewModel(): ContactListActions = viewModel

    /**
     * The same object passed to the base constructor, so the base class and this delegate read one
     * data holder.
     */
    override val dataHolder: SectionedData<ContactListItems2.DeviceContact> = sectionedDataFactory

    /**
     * The same selection manager the base class received, so selection state is shared, not copied
     * per side.
     */
    override val selectionDelegate: SelectionManager<RecyclerView.ViewHolder> = viewHolderCache

    override fun isSelectable(): Boolean {
        return selectionEnabled
    }

    override fun createViewHolder(parent: View): BindingViewHolder {
        return ContactViewHolder(bindingFactory(parent))
    }

    override fun onBind(position: Int, item: ContactListItems2.DeviceContact, viewHolder: BindingViewHolder) {
        viewHolder.withBinding<ItemContactListContactBinding> {
            viewHolder.bindContactItem(
                delegate = this@ContactListDelegate,
                position = position,
                contact = item,
                binding = this
            )
        }
    }

    /**
     * This delegate claims only positions holding a DeviceContact; position must be a valid index
     * into items.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactListItems2.DeviceContact
    }

    private fun BindingViewHolder.bindContactItem(
        delegate: ContactListDelegate,
        position: Int,
        contact: ContactListItems2.DeviceContact,
        binding: ItemContactListContactBinding
    ) {
        with(binding) {
            root.setBackgroundResource(R.drawable.bg_contact_list_selectable)
            // Set on every bind because row views are recycled; without it a reused row could keep
            // the highlight of the position it showed before.
            itemView.isActivated = delegate.isSelected(position)

            val context = root.context

            // The divider is shown only in light mode, because the flag passed is the negation of
            // isDarkMode.
            contactInfo.setDividerVisible(contact.phone, !context.isDarkMode())

            contactName.setTextColor(ContextCompat.getColor(context, R.color.text))
            contactName.text = contact.name

            // The tap lambda goes through the delegate's createClickAction, which receives the
            // holder as well; the long-click action gets no contact-specific lambda.
            val onClickAction =
                delegate.createClickAction(this@bindContactItem) { onContactClicked(delegate, contact) }
            val onLongAction =
                delegate.createLongClickAction(this@bindContactItem)

            setRootSafeClick { onClickAction() }
            setRootLongClick { onLongAction() }

            // Flip state is applied last, after the background, activation and listeners have been
            // set for this position.
            delegate.bindFlipState(this@bindContactItem, position)
        }
    }

    private fun onContactClicked(delegate: ContactListDelegate, contact: ContactListItems2.DeviceContact) {
        delegate.viewModel.addContact(contact)
    }

    class ContactViewHolder(binding: ViewBinding) : SelectableViewHolder(binding)

    object ContactItemBinder : (View) -> ViewBinding {

        override fun invoke(view: View): ViewBinding {
            return ItemContactListContactBinding.bind(view)
        }

    }

}
