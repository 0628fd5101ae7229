/*
 * Renders a price-proposal receiver row in a list through view binding. The adapter claims only
 * positions holding a PriceProposalReceiverItem and binds each row with a companion extension.
 * That extension pulls avatar and phone data from the formatter and sends change-button clicks to
 * the view model's confirm call.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class ReceiverItemAdapterItem(
    private val viewModel: PriceProposalContract,
    private val contactDisplayUtils: ContactDisplayFormatter
) : BindingListAdapter<CommentItems.PriceProposalReceiverItem>() {

    override val layoutId = R.layout.item_create_price_proposal_receiver

    override val bindingFactory: (View) -> ViewBinding = ItemCreatePriceProposalReceiverBinding::bind

    /**
     * The cast relies on the holder having been built with bindingFactory, which creates this
     * layout's binding class.
     */
    override fun onBind(position: Int, item: CommentItems.PriceProposalReceiverItem, viewHolder: BindingViewHolder) {
        (viewHolder.binding as ItemCreatePriceProposalReceiverBinding).bindItem(item, this)
    }

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is CommentItems.PriceProposalReceiverItem
    }

    companion object {
        private fun ItemCreatePriceProposalReceiverBinding.bindItem(item: CommentItems.PriceProposalReceiverItem, adapter: ReceiverItemAdapterItem) {
            val contactItem = adapter.contactDisplayUtils.contactItemFor(item.contact)
            val phone = adapter.contactDisplayUtils.firstPhoneNumber(item.contact)

            avatar.initialTextSize = ToolbarIconTinter.dpToPx(root.context, 14f)
            // The second argument is true in the light theme and false in dark mode.
            avatar.applyIconState(contactItem, !root.context.isDarkMode())
            recipientPhone.text = phone
            // The job title may be null; its visibility is set from the same value on the next
            // line.
            recipientJob.text = item.contact?.jobTitle
            recipientJob.setVisibilityIfNotBlank(item.contact?.jobTitle)
            // Shown only when item.isVisible; GONE removes the button from the layout instead of
            // leaving blank space.
            changeButton.visibility = if (item.isVisible) View.VISIBLE else View.GONE
            changeButton.setSafeClickListener {
                onEditClick(adapter, it)
            }
        }

        private fun onEditClick(adapter: ReceiverItemAdapterItem, view: View) {
            // Every row's button calls the same onConfirm, and no item is passed along.
            adapter.viewModel.onConfirm()
        }
    }
}
