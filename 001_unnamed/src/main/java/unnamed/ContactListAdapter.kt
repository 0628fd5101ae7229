/*
 * Binds contact rows in a selectable, sectioned list built on AbstractToolbarAdapter. It passes
 * its data holder, selection manager, actions and toolbar to the base class and exposes them again
 * through overrides. Each bind sets the row's activated state from the selection and loads the
 * avatar. It colours heavy spammers red and wires a click that adds the contact plus a long click
 * built by the base class. While selection is on, the archive toolbar item sends the flipped items
 * to onSelectedDelete.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

/**
 * The parameter named recyclerView is a Toolbar, and getToolbar returns it unchanged.
 */
class ContactListAdapter(
  private val context: Context,
  private val viewModel: ContactListActions,
  private val phoneNumberHelper: PhoneNumberHelper,
  fastScrollAdapterProvider: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
  private val recyclerView: Toolbar,
  sectionedDataFactory: SectionedData<ContactListItems2.Contact>,
  viewHolderCache: SelectionManager<RecyclerView.ViewHolder>
) : AbstractToolbarAdapter<ContactListItems2.Contact, ContactListAdapter.ContactViewHolder, RecyclerView.ViewHolder>(
  fastScrollAdapterProvider,
  sectionedDataFactory,
  viewHolderCache,
  viewModel,
  recyclerView
) {

  override val dataHolder: SectionedData<ContactListItems2.Contact> = sectionedDataFactory
  override val selectionDelegate: SelectionManager<RecyclerView.ViewHolder> = viewHolderCache

  override fun getToolbar(): Toolbar = recyclerView

  override fun getViewModel(): ContactListActions = viewModel

  override val bindingFactory: (View) -> ViewBinding = ItemContactListContactBinding::bind
  override val layoutId: Int = R.layout.item_contact_list_contact
  private var selectionEnabled = false

  class ContactViewHolder(binding: ViewBinding) : SelectableViewHolder(binding)

  override fun isSelectable(): Boolean = selectionEnabled

  override fun createViewHolder(parent: View): BindingViewHolder = ContactViewHolder(bindingFactory(parent))

  override fun onBind(position: Int, item: ContactListItems2.Contact, viewHolder: BindingViewHolder) {
    viewHolder.withBinding<ItemContactListContactBinding> {
      bindContact(viewHolder, position, item, this)
    }
  }

  private fun bindContact(
    viewHolder: BindingViewHolder,
    position: Int,
    item: ContactListItems2.Contact,
    binding: ItemContactListContactBinding
  ) {
    // The background and activated state are set on every bind because a recycled view may still
    // carry another row's state.
    binding.root.setBackgroundResource(R.drawable.bg_contact_list_selectable)
    viewHolder.itemView.isActivated = isSelected(position)
    binding.avatar.loadAvatar(item.uuid, !context.isDarkMode())
    // Non-spammer rows get the normal text colour back, so a recycled view does not keep the
    // warning red.
    binding.contactName.setTextColor(ContextCompat.getColor(context, if (item.isBigSpammer) R.color.warning_red else R.color.text))
    binding.contactName.text = item.name

    // The base class builds the click action for this holder, and the callback's only own step is
    // adding the item through the view model.
    val clickAction = createClickAction(viewHolder) { _ ->
      viewModel.addContact(item)
    }

    val longClickAction = createLongClickAction(viewHolder)

    binding.setRootSafeClick { _ ->
      clickAction()
    }
    binding.setRootLongClick {
      longClickAction()
    }

    bindFlipState(viewHolder, position)
  }

  /**
   * Consumes the archive item only while selection is enabled, after forwarding every flipped item
   * cast to Receiver. Any other id, or the same id outside selection, falls through to the base
   * class.
   */
  override fun canSelect(id: Int): Boolean {
    if (id == R.id.id_archive && isSelectionEnabled()) {
      viewModel.onSelectedDelete(flippedItems.map { it as Receiver })
      return true
    }

    return super.canSelect(id)
  }

  /**
   * Claims a row only when the item at position is a ContactListItems2.Contact.
   */
  override fun isForViewType(items: List<*>, position: Int) = items[position] is ContactListItems2.Contact

  companion object
}
