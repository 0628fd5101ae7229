/*
 * Binds contact rows in a selectable contact list on top of FlippableAdapter, which receives the
 * same data holder and selection delegate that this class exposes through its overrides. Each bind
 * sets the row's background, its activated state from the current selection, the avatar, the name
 * color and text, a click handler and the flip state. A click on a hidden item only shows a toast.
 * A click that would add a new selection must first pass the subscription gate; flipOrClick then
 * runs, and the view model opens the editor or the card depending on the selection state from
 * before the click.
 */
package unnamed

import ai.sync.calls.billing.ui.SubscriptionGate
import ai.sync.base.ui.custom_views.contact.IconState
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R
import unnamed.ContactListItems.ContactListItem

/**
 * isMultipleSelection is only reported through isMultiSelect; viewModel supplies the selected
 * uuids and the navigation targets, and limitsRouter decides whether a new selection is allowed.
 */
open class ContactSelectionAdapter(
    private val isMultipleSelection: Boolean,
    private val viewModel: ShareContactView,
    adapter: Provider3<RecyclerView.Adapter<RecyclerView.ViewHolder>>,
    adapterDataHolder: SectionedData<ContactListItem>,
    private val delegate: SelectionManager<RecyclerView.ViewHolder>,
    private val limitsRouter: SubscriptionGate
) : FlippableAdapter<ContactListItem, ContactSelectionAdapter.ContactViewHolder, RecyclerView.ViewHolder>(
    adapter, adapterDataHolder, delegate
) {
    /**
     * These overrides expose the same objects that were already passed to the superclass
     * constructor, so both sides read one data holder and one selection state.
     */
    override val dataHolder: SectionedData<ContactListItem> = adapterDataHolder

    override val selectionDelegate: SelectionManager<RecyclerView.ViewHolder> = delegate

    override val bindingFactory: (view: View) -> ViewBinding = ItemContactListContactBinding::bind

    override val layoutId: Int
        get() = R.layout.item_contact_list_contact

    override fun isMultiSelect(): Boolean = isMultipleSelection

    override fun onBind(
        position: Int,
        item: ContactListItem,
        viewHolder: BindingViewHolder
    ) {
        viewHolder.withBinding<ItemContactListContactBinding> {
            bindContactItem(this@ContactSelectionAdapter, viewHolder, position, item, this)
        }
    }

    override fun createViewHolder(parent: View): BindingViewHolder =
        ContactViewHolder(bindingFactory(parent))

    override fun isForViewType(items: List<*>, position: Int): Boolean =
        items[position] is ContactListItem

    class ContactViewHolder(binding: ViewBinding) : SelectableAdapter.SelectableViewHolder(binding)


    /**
     * A hidden item uses brown_grey; a visible item uses contact_title in dark mode and base_gray
     * otherwise; a big spammer is shown in warning_red in every case, including when it is hidden.
     */
    fun getItemTextColor(context: Context, item: ContactListItem): Int =
        context.run {
            val resId = if (!item.isHidden) {
                if (isDarkMode()) R.color.contact_title
                else R.color.base_gray
            } else R.color.brown_grey

            ContextCompat.getColor(this, resId).let {
                if (item.isBigSpammer) ContextCompat.getColor(this, R.color.warning_red) else it
            }
        }

    companion object {
        private fun bindContactItem(
            selectionAdapter: ContactSelectionAdapter,
            itemViewHolder: BindingListAdapter.BindingViewHolder,
            position: Int,
            item: ContactListItem,
            itemBinding: ItemContactListContactBinding
        ) {
            itemBinding.root.setBackgroundResource(R.drawable.bg_contact_list_selectable)
            // Set on every bind because recycled holders would otherwise keep the activated state
            // of the row they showed before.
            itemViewHolder.itemView.isActivated = selectionAdapter.isSelected(position)

            // Only a photo url is loaded; other icon states show the unknown (or spammer) placeholder.
            itemBinding.avatar.loadAvatar((item.photoAttrs as? IconState.Url)?.url, item.isBigSpammer)

            itemBinding.nameText.setTextColor(selectionAdapter.getItemTextColor(itemBinding.context, item))

            itemBinding.nameText.text = item.displayName

            // The click handler is set again on each bind so that it captures this row's current
            // item and position.
            itemBinding.setRootSafeClick { onSelectClick(item, itemBinding, selectionAdapter, position) }

            selectionAdapter.bindFlipState(itemViewHolder, position)
        }

        private fun onSelectClick(
            item: ContactListItem,
            itemBinding: ItemContactListContactBinding,
            selectionAdapter: ContactSelectionAdapter,
            position: Int
        ) {
            // Hidden items cannot be selected, so the click stops at the toast and neither
            // selection nor navigation changes.
            if (item.isHidden) {
                itemBinding.context.showToast(itemBinding.context.getString(R.string.max_tag_amount_error))
                return
            }

            // Read before flipOrClick, so the branch at the end acts on the selection state from
            // before this click.
            val isExisting = selectionAdapter.isSelected(position)

            Logger.log(LogCategory.SUBSCRIPTION) { "new selected ${selectedCountText(selectionAdapter)}" }

            // Selecting a new item must pass the subscription limits check
            if (!isExisting && !selectionAdapter.limitsRouter.checkContacts(
                    selectionAdapter.viewModel.observeContactItem().selectedUuids.toList() + item.uuid
                )) return
            // removeContact is handed over as the callback; it forwards the item to
            // viewModel.onContactSelected.
            selectionAdapter.flipOrClick(position) {
                removeContact(selectionAdapter, item)
            }
            // An item that was already selected opens the contact editor, and a newly selected one
            // opens the contact card.
            if (isExisting) {
                selectionAdapter.viewModel.openContactEditor(item.uuid, item)
            } else {
                selectionAdapter.viewModel.openContactCard(item.uuid, item)
            }
        }

        /**
         * Returns the number of selected uuids as an Int, which the log line interpolates.
         */
        private fun selectedCountText(selectionAdapter: ContactSelectionAdapter) =
            selectionAdapter.viewModel.observeContactItem().selectedUuids.size

        private fun removeContact(selectionAdapter: ContactSelectionAdapter, item: ContactListItem) {
            selectionAdapter.viewModel.onContactSelected(item)
        }
    }
}
