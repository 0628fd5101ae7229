package unnamed

import ai.sync.call.databinding.ItemContactListContactWithTagsBinding
import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

/**
 * Adapter delegate for contact rows with tags. Rows can only be selected after selectionEnabled is
 * set, because isSelectable returns it.
 */
class ContactWithTagsDelegate(
    private val context: Context,
    private val viewModel: ContactListActions,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val tagsUtils: TagLimiter,
    private val toolbar: Toolbar,
    private val adapter: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    private val adapterDataHolder: SectionedData<ContactListItems.Contact>,
    private val delegate: SelectionManager<RecyclerView.ViewHolder>
) : AbstractToolbarAdapter<ContactListItems.Contact, ContactListAdapter.ContactViewHolder, RecyclerView.ViewHolder>(
    adapter,
    adapterDataHolder,
    delegate,
    viewModel,
    toolbar
) {
    override val dataHolder = adapterDataHolder
    var selectionEnabled = false

    override fun getSelectionDelegate(): SelectionManager<RecyclerView.ViewHolder> {
        return delegate
    }

    override fun canSelect(itemId: Int): Boolean {
        // The archive action is handled here only while a selection is active, and returning true
        // marks it consumed. In every other case the base class decides.
        return if (itemId == R.id.id_archive && isSelectionActive()) {
            // Every selected item is cast to Receiver, so a selected item of another type throws
            // ClassCastException.
            viewModel.onSelectedDelete(getSelectedItems().map { it as Receiver })
            true
        } else {
            super.canSelect(itemId)
        }
    }

    override val layoutId: Int = R.layout.item_contact_list_contact_with_tags
    override val bindingFactory = ItemContactListContactWithTagsBinding::bind

    override fun getToolbar(): Toolbar {
        return toolbar
    }

    override fun getViewModel(): ContactListActions {
        return viewModel
    }

    override fun createViewHolder(parent: View): BindingListAdapter.BindingViewHolder {
        return ContactViewHolder(bindingFactory(parent))
    }

    override fun onBind(
        position: Int,
        item: ContactListItems.Contact,
        holder: BindingListAdapter.BindingViewHolder
    ) {
        holder.bind { binding: ItemContactListContactWithTagsBinding ->
            binding.root.setBackgroundResource(R.drawable.bg_contact_list_selectable)
            // Background and activated state are set on every bind because a recycled view still
            // carries the previous row's state.
            holder.itemView.isActivated = isSelected(position)
            binding.avatar.applyIconState(
                item.photo,
                !context.isDarkMode()
            )
            // The colour is set in both branches so a recycled row does not keep warning red for a
            // normal contact.
            binding.name.setTextColor(
                ContextCompat.getColor(
                    context, if (item.isWarning()) {
                        R.color.warning_red
                    } else {
                        R.color.text
                    }
                )
            )
            binding.name.text = item.name
            // At most four tags reach the tag view.
            binding.tags.setTags(tagsUtils.limitTags(item.tags, 4))

            // The click action is built on each bind so that it captures this row's item.
            val onClick = createClickAction(holder) {
                viewModel.addContact(item)
            }
            val onLongClick = createLongClickAction(holder)
            binding.setRootSafeClick { onClick() }
            binding.setRootLongClick { onLongClick() }
            bindSelectionState(holder, position)
        }
    }

    /**
     * Claims any position that holds a ContactListItems.Contact.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val item = items[position]
        return item is ContactListItems.Contact
    }

    override fun isSelectable(): Boolean {
        return selectionEnabled
    }

    class ContactViewHolder(binding: ViewBinding) :
        SelectableAdapter.SelectableViewHolder(binding)

    companion object
}
