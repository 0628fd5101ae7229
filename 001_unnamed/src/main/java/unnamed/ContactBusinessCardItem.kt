/*
 * Binds one ContactMessage row into the business-card message layout, showing the message text and
 * its formatted received time, and sends a click on the whole row to the view model with that
 * message's id.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class ContactBusinessCardItem(
    private val viewModel: ContactActionsViewModel,
) : BindingListAdapter<ContactMessage>() {

    override val bindingFactory: (View) -> ViewBinding = ItemViewContactBusinessCardMessageBinding::bind

    override val layoutId = R.layout.item_view_contact_business_card_message

    override fun onBind(position: Int, item: ContactMessage, viewHolder: BindingListAdapter.BindingViewHolder) {
        (viewHolder.binding as ItemViewContactBusinessCardMessageBinding).let { binding ->
            val time = DateTimeFormats.formatInstantDateTime(item.receivedAt)

            binding.tvMessage.text = item.message
            // The formatted date and time is passed as the argument of the received_on string
            // resource.
            binding.cardMessageTimestamp.text = binding.context.getString(R.string.received_on, time)
            binding.setRootSafeClick { _ -> viewModel.onMessageClick(item.id) }
        }
    }

    /**
     * This delegate takes a row only when the item at that position is a ContactMessage.
     */
    override fun isForViewType(items: List<*>, position: Int): Boolean {
        return items[position] is ContactMessage
    }
}
