/*
 * Binds contact-with-tags rows in a list that supports selection and a toolbar, and claims any
 * position whose item is a ContactWithTags. onBind sets the background, the activated state from
 * selection, the avatar, and the name colour, which is red for big spammers. It also sets up to
 * four tags, click handlers and the flip state. The archive toolbar action, when selection is
 * enabled, hands the flipped items to the view model for deletion.
 */
package unnamed

import ai.sync.call.databinding.ItemContactListContactWithTagsBinding
import android.content.Context
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class ContactWithTagsDelegate(
    private val context: Context,
    private val viewModel: ContactListActions,
    private val phoneNumberHelper: PhoneNumberHelper,
    private val tagsUtils: TagLimiter,
    private val recyclerView: Toolbar,
    fastScrollAdapterProvider: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    sectionedDataFactory: SectionedData<ContactListItems2.ContactWithTags>,
    viewHolderCache: SelectionManager<RecyclerView.ViewHolder>
) : AbstractToolbarAdapter<ContactListItems2.ContactWithTags, ContactWithTagsDelegate.ContactViewHolder, RecyclerView.ViewHolder>(
    fastScrollAdapterProvider,
    sectionedDataFactory,
    viewHolderCache,
    viewModel,
    recyclerView
) {
    /**
     * dataHolder and selectionDelegate expose the same instances that were passed to the
     * superclass constructor.
     */
    override val dataHolder = sectionedDataFactory
    /**
     * Off by default; isSelectable reports this field.
     */
    var selectionEnabled = false

    override val selectionDelegate = viewHolderCache

    /**
     * The archive id is consumed, returning true, only while isSelectionEnabled() holds. Every
     * flipped item must be a Receiver, or the cast throws. Any other id falls through to the
     * superclass.
     */
    override fun canSelect(itemId: Int): Boolean {
        return if (itemId == R.id.id_archive && isSelectionEnabled()) {
            viewModel.onSelectedDelete(flippedItems.map { it as Receiver })
            true
        } else {
            super.canSelect(itemId)
        }
    }

    override val layoutId: Int = R.layout.item_contact_list_contact_with_tags
    override val bindingFactory = ItemContactListContactWithTagsBinding::bind

    override fun getToolbar(): Toolbar {
        return recyclerView
    }

    override fun getViewModel(): ContactListActions {
        return viewModel
    }

    /**
     * The view is already inflated from layoutId; bindingFactory only binds to it.
     */
    override fun createViewHolder(parent: View): BindingListAdapter.BindingViewHolder {
        return ContactViewHolder(bindingFactory(parent))
    }

    override fun onBind(
        position: Int,
        item: ContactListItems2.ContactWithTags,
        holder: BindingListAdapter.BindingViewHolder
    ) {
        holder.withBinding<ItemContactListContactWithTagsBinding> {
            val binding = this
            // Background and activated state are set on every bind because holders are recycled,
            // and a reused view would otherwise keep its old state.
            binding.root.setBackgroundResource(R.drawable.bg_contact_list_selectable)
            holder.itemView.isActivated = isSelected(position)
            // The second argument is true in light mode and false in dark mode.
            binding.avatar.applyIconState(
                item.photo,
                !context.isDarkMode()
            )
            binding.name.setTextColor(
                ContextCompat.getColor(
                    context, if (item.isBigSpammer) {
                        R.color.warning_red
                    } else {
                        R.color.text
                    }
                )
            )
            binding.name.text = item.name
            // Asks limitTags for at most four of the item's tags.
            binding.tags.setTags(tagsUtils.limitTags(item.tagList, 4))

            // The click action wraps viewModel.addContact for this item, while the long-click
            // action is built from the holder alone.
            val onClick = createClickAction(holder) {
                viewModel.addContact(item)
            }
            val onLongClick = createLongClickAction(holder)
            binding.setRootSafeClick { onClick() }
            binding.setRootLongClick { onLongClick() }
            bindFlipState(holder, position)
        }
    }

    /**
     * Claims any position that holds a ContactListItems2.ContactWithTags.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // position must be a valid index, or the list access throws.
        val item = items[position]
        return item is ContactListItems2.ContactWithTags
    }

    override fun isSelectable(): Boolean {
        return selectionEnabled
    }

    /**
     * Returned from createViewHolder under the BindingViewHolder type.
     */
    class ContactViewHolder(binding: ViewBinding) :
        SelectableAdapter.SelectableViewHolder(binding)

    companion object
}
