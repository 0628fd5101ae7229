/*
 * List delegate that shows business-card message items as notification rows. It shows sender name
 * and text with a visible badge and no avatar, and reports clicks as
 * ScreenListItem.BusinessCardMessage.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.tormetia.leader.R

class NotificationItemAdapter(
        val listener: OnItemClickListener<ScreenListItem>
) : BindingListAdapter<ListItem3.BusinessCardMessageItem>() {

    override fun isForViewType(items: List<*>, position: Int): Boolean {
        // Claims a position only when the item there is a BusinessCardMessageItem.
        return items[position] is ListItem3.BusinessCardMessageItem
    }

    override fun onBindViewHolder(position: Int, item: ListItem3.BusinessCardMessageItem, viewHolder: BindingListAdapter.BindingViewHolder, payloads: List<Any>) {
        viewHolder.withBinding<ItemNotificationBinding> {
            tvName.text = item.senderName
            tvDescription.text = item.messageText
            tvBadge.visibility = View.VISIBLE
            ivAvatar.visibility = View.GONE
        }
        // The listener gets the item wrapped, not the raw list item.
        viewHolder.itemView.setSafeClickListener { listener.onItemClicked(ScreenListItem.BusinessCardMessage(item)) }
    }

    override val layoutId: Int = R.layout.item_notification

    /**
     * Left empty; all binding happens in the payload-taking overload above.
     */
    override fun onBind(position: Int, item: ListItem3.BusinessCardMessageItem, viewHolder: BindingListAdapter.BindingViewHolder) {
    }

    /**
     * Binds views inflated from layoutId.
     */
    override val bindingFactory: (View) -> ViewBinding = ItemNotificationBinding::bind

}
